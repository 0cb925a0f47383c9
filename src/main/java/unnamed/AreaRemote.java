/*
 * Remote contract for the area service, registered under REGISTRY_NAME. Any of its methods can
 * fail with RemoteException, and getServiceName returns the same name that clients use for the
 * lookup.
 */
package unnamed;

import java.rmi.RemoteException;

public interface AreaRemote extends RemoteService {
    String REGISTRY_NAME = "area";

    void place(@NotNull IPos pPos1, @NotNull IPos pPos2) throws RemoteException;

    void reset() throws RemoteException;

    @Nullable
    IPos getPos1() throws RemoteException;

    @Nullable
    IPos getPos2() throws RemoteException;

    @NotNull
    Volumetric getDim() throws RemoteException;

    @NotNull
    @Override
    default String getServiceName() throws RemoteException {
        return REGISTRY_NAME;
    }
}
