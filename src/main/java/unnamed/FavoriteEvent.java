/*
 * The two kinds of change to a favorite: added or removed.
 */
package unnamed;

public enum FavoriteEvent
{
	FAVORITE_ADDED,
	FAVORITE_REMOVED
}
