package unnamed;

/**
 * The mod's session tracker (ModServices.getSessionTracker). Nothing in the mod initializes,
 * starts, stops or reads it, so its steps are given no work.
 */
public class SessionTrackerImpl implements Lifecycle {
    @Override
    public void initialize() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
