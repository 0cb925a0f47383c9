/*
 * Observable manager that is told when a player logs in or out.
 */
package unnamed;

public interface ILoggedManager extends VoidTypeObservable<LoggedEventType> {
    void onLoggedIn();

    void onLoggedOut();
}
