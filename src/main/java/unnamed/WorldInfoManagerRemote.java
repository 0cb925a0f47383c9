/*
 * Remote contract for the world info service, registered under REGISTRY_NAME. It mirrors the
 * client contract, but each method may also throw RemoteException. WorldInfo is Serializable, so a
 * returned value can be sent to the caller as a copy.
 */
package unnamed;

import java.rmi.RemoteException;

public interface WorldInfoManagerRemote extends RemoteService {
    String REGISTRY_NAME = "worldInfoManager";

    @NotNull
    WorldInfo getWorldInfo() throws RemoteException, IllegalStateException;

    @NotNull
    IPos getPlayerPos() throws RemoteException, IllegalStateException;

    @Deprecated
    int getDirection() throws RemoteException, IllegalStateException;

    @Deprecated
    int getRotatedDirection() throws RemoteException, IllegalStateException;

    /**
     * @return is currently active
     */
    boolean isActive() throws RemoteException;

    /**
     * @return is currently not active
     */
    boolean isInactive() throws RemoteException;

    @Override
    @NotNull
    default String getServiceName() throws RemoteException {
        return REGISTRY_NAME;
    }
}
