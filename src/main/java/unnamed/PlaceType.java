/*
 * Placement strategy chosen for a structure; NOT_DETERMINED until one is picked.
 */
package unnamed;

public enum PlaceType {
    PLACE_COMPACT,
    PLACE_EXTENDED,
    NOT_DETERMINED,
}
