/*
 * Connects and looks up the remote logged manager in initialize, then forwards login and logout to
 * it from start and stop, so initialize must run first.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Tells the side program's logged manager ("loggedManagerISM") when the player logs in and out.
 * Remote failures are only logged.
 */
public class ManagerLifecycleImpl implements IManagerLifecycle {
    /**
     * Stays null if initialize failed or never ran.
     */
    private ILoggedManagerRemote loggedManager;

    @Override
    public void initialize() {
        try {
            ModServices.getConnector().connect();
            // The connection is made before the lookup; if either throws, the exception goes to
            // handleException and the field keeps its old value.
            loggedManager = (ILoggedManagerRemote) ModServices.getRegistry().lookup(ILoggedManagerRemote.LOGGED_MANAGER_NAME);
        } catch (RemoteException | NotBoundException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void start() {
        try {
            // Without a logged manager, start and stop do nothing.
            if (loggedManager == null) {
                return;
            }
            loggedManager.onLoggedIn();
        } catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void stop() {
        try {
            if (loggedManager == null) {
                return;
            }
            loggedManager.onLoggedOut();
        } catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }
}
