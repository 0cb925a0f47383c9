/*
 * Client proxy for the bounding box service. initialize calls the connector's registerBlockState
 * and then looks up the remote. Each later call goes through remote(), which looks it up again
 * while the field is null. place and reset only log a RemoteException, so the caller sees no
 * failure from the connection. An IllegalStateException is not caught here and reaches the caller.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class BoundingBoxWrapper implements BoundingBoxClient {
    private BoundingBoxRemote remote;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getConnector().registerBlockState();
            // On lookup failure the error is shown, nothing is rethrown, and remote stays null
            // until a later call looks it up again.
            remote = (BoundingBoxRemote) ServiceLocator.getRegistry().lookup(BoundingBoxRemote.REGISTRY_NAME);
        } catch (final RemoteException | NotBoundException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @Override
    public void place(@NotNull final IPos pCorner, @NotNull final Volumetric pDim) throws IllegalStateException {
        try {
            remote().place(pCorner, pDim);
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @Override
    public void reset() throws IllegalStateException {
        try {
            remote().reset();
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    @NotNull
    @Override
    public State getState() {
        try {
            // Only isPlaced is asked, so any answer other than placed becomes NOT_PLACED.
            return remote().isPlaced() ? BoundingBoxState.PLACED: BoundingBoxState.NOT_PLACED;
        } catch (final RemoteException e) {
            ServiceLocator.getLogger().log(e);
            throw new IllegalArgumentException();
        }
    }

    /**
     * Looks up the remote lazily and caches it. A NotBoundException is wrapped in a
     * RemoteException named after the registry entry.
     */
    private BoundingBoxRemote remote() throws RemoteException {
        if (remote == null) {
            try {
                remote = (BoundingBoxRemote) ServiceLocator.getRegistry().lookup(BoundingBoxRemote.REGISTRY_NAME);
            } catch (final NotBoundException e) {
                throw new RemoteException(BoundingBoxRemote.REGISTRY_NAME, e);
            }
        }
        return remote;
    }
}
