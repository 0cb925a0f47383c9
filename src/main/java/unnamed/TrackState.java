package unnamed;

/**
 * States of a tracking event, in the order it passes them.
 */
public enum TrackState implements State {
    GATHERING,
    GATHERED,
    SENDING,
    SENT;

    @Override
    public @NotNull String getUID() {
        return name();
    }
}
