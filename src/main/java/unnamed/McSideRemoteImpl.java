package unnamed;

/**
 * Served as "mcSideState": the mod polls isAlive to see that this side still runs.
 */
public class McSideRemoteImpl implements McSideRemote {
    /**
     * The game announces that it is closing.
     */
    @Override
    public void closeMc() {
        ServiceLocator.getSideState().setState(EAppState.CLOSING);
    }

    /**
     * The game asks for the window again: it is shown or brought to front.
     */
    @Override
    public void reopenMc() {
        ServiceLocator.getViewManager().refresh();
    }

    @Override
    public boolean isAlive() {
        return true;
    }
}
