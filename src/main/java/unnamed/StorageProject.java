package unnamed;

import java.util.Date;
import java.util.Set;
import org.json.simple.JSONObject;

/**
 * A project in the library: a single structure (StorageProject2) or a collection
 * (StorageCollection).
 */
public interface StorageProject extends ConfigSource
{
	@NotNull
	String getURL();

	@NotNull
	String getTitle();

	@NotNull
	String[] getTags();

	@NotNull
	Date getDateAdded();

	int getPid();

	@NotNull
	Project toProject();

	@NotNull
	StorageCreator getCreator();

	default boolean isCollection()
	{
		return this instanceof StorageCollectionApi;
	}

	/**
	 * A single project has its structure; a collection is complete.
	 */
	default boolean hasStructure()
	{
		return isComplete();
	}

	default boolean isComplete()
	{
		return hasStructure();
	}

	void downloadConvert(@NotNull DownloadTracker pTracker, @NotNull Set<String> pStructureNames) throws StorageException;

	void addStructure(@NotNull StorageStructure pStructure) throws StorageException;

	@NotNull
	JSONObject toJSON();
}
