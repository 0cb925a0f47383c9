/*
 * Server side of the world info service. Each call is passed to the game bridge from ModServices,
 * and no state is kept here. An IllegalStateException raised by the bridge is not caught and
 * reaches the remote caller.
 */
package unnamed;

public class WorldInfoManagerServer implements WorldInfoManagerRemote {
    @Override
    @NotNull
    public WorldInfo getWorldInfo() throws IllegalStateException {
        return ModServices.getGameBridge().getWorldInfo();
    }

    @Override
    @NotNull
    public IPos getPlayerPos() throws IllegalStateException {
        return ModServices.getGameBridge().getPlayerPos();
    }

    @Override
    @Deprecated
    public int getDirection() throws IllegalStateException {
        return ModServices.getGameBridge().getDirection();
    }

    @Override
    @Deprecated
    public int getRotatedDirection() throws IllegalStateException {
        return ModServices.getGameBridge().getRotatedDirection();
    }

    @Override
    public boolean isActive() {
        return ModServices.getGameBridge().isActive();
    }

    @Override
    public boolean isInactive() {
        return ModServices.getGameBridge().isInactive();
    }
}
