/*
 * Acts on the client side of the view manager connection: it looks up a RemoteViewManager bound as
 * "viewManager" in the registry held by ModServices and forwards each call to it. A
 * RemoteException from a call is handed to the lifecycle handler and swallowed, so these methods
 * return normally; isCurrent alone turns it into an IllegalArgumentException. initialize connects
 * first and then does the same lookup.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ViewManagerWrapper implements ViewManager2
{
    /**
     * Stays null until a lookup succeeds; each call while it is null looks it up again.
     */
    private RemoteViewManager remote;

    @Override
    public void initialize()
    {
        try {
            // The connector is called first; if it fails, the lookup is skipped as well.
            ModServices.getConnector().connect();
            remote = (RemoteViewManager) ModServices.getRegistry().lookup("viewManager");
        }
        catch (RemoteException | NotBoundException remoteexception) {
            // A failure is only reported, and the method returns with remote unset; the next call
            // looks it up again.
            ModServices.getLifecycle().handleException(remoteexception);
        }
    }

    @Override
    public boolean isCurrent(@NotNull ViewType pView)
    {
        // Starts false, but a failed call throws rather than returning it.
        boolean bResult = false;
        try {
            bResult = remote().isCurrent(pView);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
            // The exception is reported before being replaced, so the lifecycle handler still sees
            // the remote cause; the thrown one carries no message or cause.
            throw new IllegalArgumentException();
        }
        return bResult;
    }

    @Override
    public void setPos(@NotNull ViewType pView, @NotNull IPos pPos, int pClipboard)
    {
        try {
            // Failures only reach the lifecycle handler; the caller cannot tell that the position
            // was not delivered.
            remote().setPos(pView, pPos, pClipboard);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void setPosGreen(@Nullable IPos pPos)
    {
        try {
            remote().setPosGreen(pPos);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void setPosRed(@Nullable IPos pPos)
    {
        try {
            remote().setPosRed(pPos);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void makeNote(@NotNull String pText, @NotNull String pURI)
    {
        try {
            remote().makeNote(pText, pURI);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void deinitializeObjects(@NotNull ViewType pView)
    {
        try {
            remote().deinitializeObjects(pView);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void displayFrame(@NotNull ViewType pView)
    {
        try {
            remote().displayFrame(pView);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pView, int pDrawning)
    {
        try {
            remote().displayLeftMenu(pView, pDrawning);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pView)
    {
        try {
            remote().displayLeftMenu(pView);
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    @Override
    public void refresh()
    {
        try {
            remote().refresh();
        }
        catch (RemoteException e) {
            ModServices.getLifecycle().handleException(e);
        }
    }

    /**
     * Looks the stub up once and reuses it afterwards; a NotBoundException is wrapped in a
     * RemoteException so every caller handles both through its one catch.
     */
    private RemoteViewManager remote() throws RemoteException
    {
        if (remote == null) {
            try {
                remote = (RemoteViewManager) ModServices.getRegistry().lookup("viewManager");
            }
            catch (NotBoundException e) {
                throw new RemoteException("viewManager", e);
            }
        }
        return remote;
    }
}
