package unnamed;

/**
 * Local source of world and player data, read by WorldInfoManagerServer. Each getter throws
 * IllegalStateException until its data is available.
 */
public interface LocalWorldInfo {
    /**
     * @return data related to the world
     * @throws IllegalStateException if no world info is available yet
     */
    @NotNull
    WorldInfo getWorldInfo() throws IllegalStateException;

    /**
     * @return position of the player
     * @throws IllegalStateException if no player is available yet
     */
    @NotNull
    IPos getPlayerPos() throws IllegalStateException;

    /**
     * @throws IllegalStateException if no player is available yet
     * @return a direction of the player
     */
    @Deprecated
    int getDirection() throws IllegalStateException;

    /**
     * @throws IllegalStateException if no player is available yet
     * @return a direction of the player + 1 (0, 1, 2 or 3)
     */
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
