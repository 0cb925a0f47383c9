/*
 * ISM-side counterpart of MCSideState. It registers ModServices::handleIsmClosed for CLOSED and
 * notifies RUNNING observers. It then connects through ModServices, looks up McSideRemote, and
 * polls isAlive every 1500 ms on a new thread. Any remote, lookup or interrupt exception ends the
 * polling and moves the state to CLOSED.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class ISMSideState implements SideState {

    @NotNull
    private final Map<EAppState, Collection<IVoidObserver>> observers = new EnumMap<>(EAppState.class);

    @NotNull
    private EAppState state = EAppState.RUNNING;

    @Override
    public void initialize() {
        addListener(EAppState.CLOSED, ModServices::handleIsmClosed);
        // This notifies RUNNING observers without changing the field, which already starts as
        // RUNNING.
        notifyObservers(EAppState.RUNNING);

        // Poll the Minecraft side until the connection fails
        new Thread(() -> {
            McSideRemote mcSideState;
            try {
                ModServices.getConnector().connect();
                mcSideState = (McSideRemote) ModServices.getRegistry().lookup(McSideRemote.REMOTE_NAME);
                while (true) {
                    mcSideState.isAlive();
                    Thread.sleep(1500);
                }
            } catch (InterruptedException | RemoteException | NotBoundException e) {
                setState(EAppState.CLOSED);
            }
        }).start();
    }

    @Override
    public void setState(@NotNull EAppState pState) {
        // The same transition checks as MCSideState: CLOSED is reachable from RUNNING or CLOSING,
        // and the other two states only from RUNNING.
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
