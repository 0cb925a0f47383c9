/*
 * Block source that can restart from the first block. EXTENSION gives its file suffix.
 */
package unnamed;

public interface SchematicFile extends SchematicSource
{
	static final String EXTENSION = ".schematic";

	void rewind();
}
