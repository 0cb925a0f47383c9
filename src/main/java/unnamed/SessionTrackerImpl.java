package unnamed;

/**
 * The mod's play session: started and stopped with it. Nothing in the mod reads the session
 * tracker, so its steps have no work to do.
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
