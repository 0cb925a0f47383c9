/*
 * Lists the ways a close can end. Each constant carries a fixed string id returned by getUID,
 * which TrackClose uses as the event label.
 */
package unnamed;

public enum ECloseType implements StringUid {
    ISM_CLOSED_AUTOMATICALLY("ismClosedAutomatically"),
    ISM_CLOSED_MANUALLY("ismClosedManually"),
    ISM_KEPT_OPEN_AUTOMATICALLY("ismKeptOpenAutomatically"),
    ISM_KEPT_OPEN_MANUALLY("ismKeptOpenManually"),
    CLOSE_ISM_KEEP_MC("closeISMKeepMC"),
    ABORT_CLOSING_ISM("abortClosingISM");

    @NotNull
    private final String uid;

    ECloseType(@NotNull String uid) {
        this.uid = uid;
    }

    @NotNull
    @Override
    public String getUID() {
        return uid;
    }
}
