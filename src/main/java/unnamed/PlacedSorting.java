package unnamed;

/**
 * Order of the placed structures of a world: newest first, or nearest to the player first.
 */
public enum PlacedSorting
{
	SORT_DATE,
	SORT_DISTANCE
}
