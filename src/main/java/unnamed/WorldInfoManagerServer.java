package unnamed;

/**
 * Server side of "worldInfoManager". Every call reads the current LocalWorldInfo from
 * ServerContext, and its IllegalStateException passes through to the client.
 */
public class WorldInfoManagerServer implements WorldInfoManagerRemote {
    @Override
    @NotNull
    public WorldInfo getWorldInfo() throws IllegalStateException {
        return ServerContext.getLocalWorldInfo().getWorldInfo();
    }

    @Override
    @NotNull
    public IPos getPlayerPos() throws IllegalStateException {
        return ServerContext.getLocalWorldInfo().getPlayerPos();
    }

    @Override
    @Deprecated
    public int getDirection() throws IllegalStateException {
        return ServerContext.getLocalWorldInfo().getDirection();
    }

    @Override
    @Deprecated
    public int getRotatedDirection() throws IllegalStateException {
        return ServerContext.getLocalWorldInfo().getRotatedDirection();
    }

    @Override
    public boolean isActive() {
        return ServerContext.getLocalWorldInfo().isActive();
    }

    @Override
    public boolean isInactive() {
        return ServerContext.getLocalWorldInfo().isInactive();
    }
}
