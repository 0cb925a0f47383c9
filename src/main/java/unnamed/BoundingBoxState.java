/*
 * The two states of a bounding box, each carrying a string id. getUid and getUID return the same
 * string, one typed as String and the other as Object for the State interface.
 */
package unnamed;

public enum BoundingBoxState implements State {
    NOT_PLACED("not_placed"), PLACED("placed");

    @NotNull
    private final String uid;

    BoundingBoxState(@NotNull final String pUID) {
        uid = pUID;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EBoundingBoxState{");
        sb.append("mUID='").append(uid).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getUid() {
        return uid;
    }

    @NotNull
    @Override
    public Object getUID() {
        return uid;
    }
}
