package unnamed;

/**
 * This side's counterpart of the mod's logged-manager lifecycle: initialize serves the logged
 * manager to the mod ("loggedManagerISM"), start and stop report a login and a logout.
 */
public class LifecycleImpl implements Lifecycle {
    @Override
    public void initialize() {
        StartupTasks.loggedManagerRemote.initialize();
    }

    @Override
    public void start() {
        ServiceLocator.getLoggedManager().onLoggedIn();
    }

    @Override
    public void stop() {
        ServiceLocator.getLoggedManager().onLoggedOut();
    }
}
