/*
 * Client proxy for the world info service. initialize calls the connector's registerSound and
 * looks up the remote once. getRemote never looks it up again, so if that lookup failed, every
 * later call throws IllegalStateException. Each method also logs a RemoteException and rethrows it
 * as IllegalStateException. Callers therefore face one unchecked exception both for a missing
 * remote and for a transport failure.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class WorldInfoManagerWrapper implements WorldInfoManagerApi {
    private WorldInfoManagerRemote remote;

    /**
     * Returns the cached remote, or throws IllegalStateException if initialize did not set it. No
     * lookup is done here.
     */
    private WorldInfoManagerRemote getRemote() {
        if (remote == null) {
            throw new IllegalStateException();
        }
        return remote;
    }

    @Override
    public void initialize() {
        try {
            ServiceLocator.getConnector().registerSound();
            remote = (WorldInfoManagerRemote) ServiceLocator.getRegistry().lookup(WorldInfoManagerRemote.REGISTRY_NAME);
        } catch (final RemoteException | NotBoundException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @NotNull
    @Override
    public WorldInfo getWorldInfo() throws IllegalStateException {
        try {
            return getRemote().getWorldInfo();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @NotNull
    @Override
    public IPos getPlayerPos() throws IllegalStateException {
        try {
            return getRemote().getPlayerPos();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    @Deprecated
    public int getDirection() throws IllegalStateException {
        try {
            return getRemote().getDirection();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    @Deprecated
    public int getRotatedDirection() throws IllegalStateException {
        try {
            return getRemote().getRotatedDirection();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isActive() {
        // A failed call throws instead of returning false, so callers cannot mistake a lost
        // connection for an inactive state.
        try {
            return getRemote().isActive();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isInactive() {
        try {
            return getRemote().isInactive();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }
}
