/*
 * Sequential reader of packed block values, with the structure's dimensions and offset.
 */
package unnamed;

public interface SchematicSource extends AutoCloseable
{
	int readBlock();

	@NotNull
	Volumetric getDim();

	@NotNull
	IOffset getOffset();
}
