/*
 * Client proxy for the area service, found in the registry under AreaRemote.REGISTRY_NAME.
 * initialize registers a resource with the connector and then looks up the remote. Every later
 * call goes through remote(), which looks it up again while the reference is still null. place and
 * reset only log a RemoteException, so the caller sees no failure. The getters log it and then
 * throw IllegalArgumentException.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class AreaWrapper implements AreaClient {
    private AreaRemote remote;

    @Override
    public void initialize() {
        // If the lookup fails, the error is shown and remote stays null until a later call looks
        // it up again.
        try {
            ServiceLocator.getConnector().registerResource();
            remote = (AreaRemote) ServiceLocator.getRegistry().lookup(AreaRemote.REGISTRY_NAME);
        } catch (final RemoteException | NotBoundException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @Override
    public void place(@NotNull final IPos pPosGreen, @NotNull final IPos pPosRed) {
        try {
            remote().place(pPosGreen, pPosRed);
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @Override
    public void reset() {
        try {
            remote().reset();
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @Override
    @Nullable
    public IPos getPos1() {
        try {
            return remote().getPos1();
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            // No corner can be returned after a remote failure, so the logged error becomes an
            // unchecked exception. A null result, by contrast, comes straight from the service.
            throw new IllegalArgumentException();
        }
    }

    @Override
    @Nullable
    public IPos getPos2() {
        try {
            return remote().getPos2();
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    @NotNull
    public Volumetric getDim() {
        try {
            return remote().getDim();
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalArgumentException();
        }
    }

    /**
     * Looks up the remote and caches it the first time it is needed. A NotBoundException is
     * wrapped in a RemoteException carrying the registry name, so callers handle only one checked
     * exception type.
     */
    private AreaRemote remote() throws RemoteException {
        if (remote == null) {
            try {
                remote = (AreaRemote) ServiceLocator.getRegistry().lookup(AreaRemote.REGISTRY_NAME);
            } catch (final NotBoundException e) {
                throw new RemoteException(AreaRemote.REGISTRY_NAME, e);
            }
        }
        return remote;
    }
}
