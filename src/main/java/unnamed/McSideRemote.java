/*
 * RMI contract the Minecraft side offers under "mcSideState"; ISMSideState looks it up by
 * REMOTE_NAME and polls isAlive.
 */
package unnamed;

import java.rmi.RemoteException;

public interface McSideRemote extends RemoteService {

    @NotNull
    public String REMOTE_NAME = "mcSideState";

    void closeMc() throws RemoteException;

    void reopenMc() throws RemoteException;

    boolean isAlive() throws RemoteException;

    default @NotNull String getServiceName() throws RemoteException {
        return REMOTE_NAME;
    }
}
