/*
 * Remote contract for the bounding box service, registered under REGISTRY_NAME. It exposes the
 * state as two booleans, isPlaced and isNotPlaced, rather than as a State object.
 */
package unnamed;

import java.rmi.RemoteException;

public interface BoundingBoxRemote extends RemoteService {
    String REGISTRY_NAME = "boundingBox";

    void place(@NotNull IPos pCorner, @NotNull Volumetric pDim) throws IllegalStateException, RemoteException;

    void reset() throws IllegalStateException, RemoteException;

    boolean isPlaced() throws RemoteException;

    boolean isNotPlaced() throws RemoteException;

    @Override
    @NotNull
    default String getServiceName() throws RemoteException {
        return REGISTRY_NAME;
    }
}
