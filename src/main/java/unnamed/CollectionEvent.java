package unnamed;

/**
 * Changes of the library that StorageManager reports to its observers.
 */
public enum CollectionEvent
{
	CREATOR_ADDED,
	CREATOR_REMOVED,
	PROJECT_COLLECTION_ADDED,
	PROJECT_COLLECTION_REMOVED,
	COLLECTION_ADDED,
	COLLECTION_REMOVED,
	PROJECT_ADDED,
	PROJECT_REMOVED
}
