package unnamed;

/**
 * Served as "loggedManagerISM": the mod reports a player's login and logout to the side's
 * logged manager.
 */
public class LoggedManagerRemoteImpl implements ILoggedManagerRemote {
    @Override
    public void onLoggedIn() {
        ServiceLocator.getLoggedManager().onLoggedIn();
    }

    @Override
    public void onLoggedOut() {
        ServiceLocator.getLoggedManager().onLoggedOut();
    }
}
