/*
 * Defines the project library. Callers add, remove and look up projects, ensure their structures
 * exist, and read creator ids and unit tables as CharTables. It also publishes collection events
 * to observers and is initializable.
 */
package unnamed;

import java.util.Optional;

/**
 * The library of added projects, kept by creator in storage.json.
 */
public interface StorageApi extends TypeObservable<CollectionEvent, ConfigSource>, IInitializable
{
	@NotNull
	IStorageStructure ensureStructure(@NotNull Project pProject) throws StorageException;

	@NotNull
	IStorageStructure ensureStructure(@NotNull IndexedProject pCollection, @NotNull String pStructure) throws StorageException;

	@NotNull
	StorageProject addProject(@NotNull Project pProject) throws StorageException;

	@NotNull
	Optional<StorageProject> removeProject(@NotNull Project pProject) throws StorageException;

	@NotNull
	Optional<StorageProject> getProject(@NotNull Project pProject);

	/**
	 * Gives presence only, while getProject also returns the stored entry.
	 */
	boolean isProjectAdded(@NotNull Project pProject);

	@NotNull
	Optional<StorageCreator> removeCreator(@NotNull StorageCreator pCreator);

	@NotNull
	CharTable getCreatorIds();

	@NotNull
	CharTable getStoredUnits();

	@NotNull
	CharTable getUnstoredUnits();

	void close();
}
