/*
 * Life-cycle states of one side of the connection, each carrying a string UID; the side-state
 * classes only allow moving forward through them.
 */
package unnamed;

public enum EAppState implements State {
    RUNNING("running"),
    CLOSING("closing"),
    CLOSED("closed");

    @NotNull
    private final String uid;

    EAppState(@NotNull String pUID) {
        uid = pUID;
    }

    /**
     * For example, RUNNING prints as EAppState{mUID='running'}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("EAppState{");
        sb.append("mUID='")
          .append(uid)
          .append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public @NotNull String getUID() {
        return uid;
    }
}
