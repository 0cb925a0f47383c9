/*
 * Minecraft-side state machine that watches the ISM process. initialize registers the CLOSED
 * handler, notifies RUNNING observers, and starts a thread that registers the connector input.
 * That thread looks up IsmSideRemote and calls isAlive every 1500 ms; the loop ends only by
 * exception, which moves the state to CLOSED. The handler then opens a dialog, exits, or resets
 * and keeps running, depending on minecraftClosed.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class MCSideState implements SideState {

    @NotNull
    private final Map<EAppState, Collection<IVoidObserver>> observers = new EnumMap<>(EAppState.class);

    @NotNull
    private EAppState state = EAppState.RUNNING;

    @Override
    public void initialize() {
        // The listener is registered before the polling thread starts, so a failure on the first
        // remote call still reaches handleMcClosed.
        addListener(EAppState.CLOSED, MCSideState::handleMcClosed);
        notifyObservers(EAppState.RUNNING);
        // Poll the ISM side until the connection fails
        new Thread(() -> {
            IsmSideRemote ismSideState;
            try {
                ServiceLocator.getConnector().registerInput();
                ismSideState = (IsmSideRemote) ServiceLocator.getRegistry().lookup(IsmSideRemote.REMOTE_NAME);
                while (true) {
                    // The returned boolean is ignored; only a thrown exception ends the polling.
                    ismSideState.isAlive();
                    Thread.sleep(1500);
                }
            } catch (InterruptedException | RemoteException | NotBoundException pE) {
                setState(EAppState.CLOSED);
            }
        }).start();
    }

    /**
     * Runs on the polling thread. With the frame hidden the process exits at once; otherwise
     * minecraftClosed decides.
     */
    private static void handleMcClosed() {
        // The setting has three accepted values. "ask" opens MCClosedDialog, "closeISM" disposes
        // the frame and exits, and "keepISMOpen" resets and keeps the process alive. Any other
        // value throws IllegalArgumentException.
        if (ServiceLocator.getViewManager().isEditing()) {
            final String action = Settings.minecraftClosed.getValue();
            if (action.equals("ask")) {
                new MCClosedDialog().open();
            } else if (action.equals("closeISM")) {
                ServiceLocator.getViewManager().getMainFrame().dispose();
                TrackClose.trackCloseEvent(ECloseType.ISM_CLOSED_AUTOMATICALLY);
                System.exit(0);
            } else if (action.equals("keepISMOpen")) {
                Feature.resetStructureFeatures();
                TrackClose.trackCloseEvent(ECloseType.ISM_CLOSED_AUTOMATICALLY);
                ServiceLocator.clearManagers();
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            System.exit(0);
        }
    }

    @Override
    public void setState(@NotNull EAppState pState) {
        // Moving to RUNNING or CLOSING is checked against RUNNING, and moving to CLOSED against
        // RUNNING or CLOSING; after the check the field is set and that state's observers are
        // notified.
        if (pState == EAppState.RUNNING) {
            checkState(EAppState.RUNNING);
        } else if (pState == EAppState.CLOSING) {
            checkState(EAppState.RUNNING);
        } else if (pState == EAppState.CLOSED) {
            checkStates(EAppState.RUNNING, EAppState.CLOSING);
        }
        state = pState;
        notifyObservers(state);
    }

    @Override
    public @NotNull Map<EAppState, Collection<IVoidObserver>> getObservers() {
        return observers;
    }

    @Override
    public @NotNull State getState() {
        return state;
    }
}
