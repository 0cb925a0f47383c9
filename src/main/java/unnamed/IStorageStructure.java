package unnamed;

import org.json.simple.JSONObject;

/**
 * One structure file of a stored project.
 */
public interface IStorageStructure extends Structure, StructureInfo2
{
	@NotNull
	StorageProject getProject();

	int getPlaced();

	boolean exists();

	@NotNull
	JSONObject toJSON();

	@Override
	default int getRotation()
	{
		return getBlocks();
	}
}
