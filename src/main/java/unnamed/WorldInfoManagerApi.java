/*
 * Client contract for reading world data, player position and direction, and an active flag. The
 * first four methods throw IllegalStateException when their data is unavailable.
 */
package unnamed;

public interface WorldInfoManagerApi extends IInitializable {

    @NotNull
    WorldInfo getWorldInfo() throws IllegalStateException;

    @NotNull
    IPos getPlayerPos() throws IllegalStateException;

    @Deprecated
    int getDirection() throws IllegalStateException;

    @Deprecated
    int getRotatedDirection() throws IllegalStateException;

    /**
     * @return is currently active
     */
    boolean isActive();

    /**
     * @return is currently not active
     */
    boolean isInactive();
}
