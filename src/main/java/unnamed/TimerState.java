/*
 * Timer lifecycle states, each carrying a lowercase label that serves as both its toString text
 * and its UID, as used in state-check error messages.
 */
package unnamed;

public enum TimerState implements State {

    INITIALIZED("initialized"),
    RUNNING("running"),
    PAUSED("paused"),
    STOPPED("stopped");

    @NotNull
    private final String label;

    TimerState(@NotNull String pUID) {
        label = pUID;
    }

    @Override
    @NotNull
    public String toString() {
        return label;
    }

    @NotNull
    public String getLabel() {
        return label;
    }

    @Override
    @NotNull
    public Object getUID() {
        return getLabel();
    }
}
