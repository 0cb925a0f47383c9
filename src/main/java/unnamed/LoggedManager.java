/*
 * Observer registry keyed by login event type. onLoggedIn and onLoggedOut notify the observers
 * stored under LOGGED_IN or LOGGED_OUT.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LoggedManager implements ILoggedManager {
    /**
     * The map starts empty, so notifying before any observer is added reaches no one.
     */
    @NotNull private Map<LoggedEventType, Collection<IVoidObserver>> observers = new EnumMap<>(
            LoggedEventType.class);

    @Override
    public void onLoggedIn() {
        notifyObservers(LoggedEventType.LOGGED_IN);
    }

    @Override
    public void onLoggedOut() {
        notifyObservers(LoggedEventType.LOGGED_OUT);
    }

    /**
     * @return the observers
     */
    @Override
    public @NotNull Map<LoggedEventType, Collection<IVoidObserver>> getObservers() {
        // Returns the live map itself, so changes made through it affect later notifications.
        return this.observers;
    }
}
