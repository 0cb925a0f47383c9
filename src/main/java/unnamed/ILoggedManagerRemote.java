/*
 * Remote version of the login manager. By default it reports LOGGED_MANAGER_NAME as its service
 * name, and each call may throw RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public interface ILoggedManagerRemote extends RemoteService {
    String LOGGED_MANAGER_NAME = "loggedManagerISM";

    void onLoggedIn() throws RemoteException;

    void onLoggedOut() throws RemoteException;

    @Override
    @NotNull
    default String getServiceName() throws RemoteException {
        return LOGGED_MANAGER_NAME;
    }
}
