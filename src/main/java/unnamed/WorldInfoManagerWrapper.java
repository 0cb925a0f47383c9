package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Client proxy. A RemoteException is shown through the error handler and rethrown as
 * IllegalStateException, so callers handle one exception type for both missing data and a failed
 * call.
 */
public class WorldInfoManagerWrapper implements WorldInfoManagerApi {
    private WorldInfoManagerRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getConnector().registerSound();
            // If the lookup fails, remote stays null and every later call fails.
            remote = (WorldInfoManagerRemote) ServiceLocator.getRegistry().lookup(WorldInfoManagerRemote.REGISTRY_NAME);
        } catch (final RemoteException | NotBoundException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @NotNull
    @Override
    public WorldInfo getWorldInfo() throws IllegalStateException {
        try {
            // An IllegalStateException raised on the server is not caught here, so it reaches the
            // caller with its type unchanged.
            return remote.getWorldInfo();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @NotNull
    @Override
    public IPos getPlayerPos() throws IllegalStateException {
        try {
            return remote.getPlayerPos();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    @Deprecated
    public int getDirection() throws IllegalStateException {
        try {
            return remote.getDirection();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    @Deprecated
    public int getRotatedDirection() throws IllegalStateException {
        try {
            return remote.getRotatedDirection();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isActive() {
        try {
            // Even the boolean queries throw on failure instead of returning a value.
            return remote.isActive();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isInactive() {
        try {
            return remote.isInactive();
        } catch(final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalStateException();
        }
    }
}
