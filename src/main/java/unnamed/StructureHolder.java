package unnamed;

/**
 * A stored project that holds one structure.
 */
public interface StructureHolder
{
	@NotNull
	IStorageStructure getStructure();
}
