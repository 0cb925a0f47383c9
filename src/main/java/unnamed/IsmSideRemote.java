/*
 * RMI contract the ISM side offers under "ismSideState"; MCSideState looks it up by REMOTE_NAME
 * and polls isAlive.
 */
package unnamed;

import java.rmi.RemoteException;

public interface IsmSideRemote extends RemoteService {

    @NotNull
    public String REMOTE_NAME = "ismSideState";

    void closeIsm() throws RemoteException;

    void reopenIsm() throws RemoteException;

    boolean isAlive() throws RemoteException;

    default @NotNull String getServiceName() throws RemoteException {
        return REMOTE_NAME;
    }
}
