/*
 * Short codes under which Placed writes and reads each JSON field, with getUID returning the same
 * code. Changing a code leaves data stored under the old code unread by the JSON constructor.
 */
package unnamed;

public enum PlacedKeys implements Identifiable {
    PATH_BACK_UP        ("pth"),
    STRUCTURE_NAME      ("nme"),
    CORNER              ("pos"),
    DATE_PLACED         ("tim"),
    ROT                 ("rot"),
    BLOCKS              ("blk"),
    DIM_X               ("dix"),
    DIM_Z               ("diz"),
    DIM                 ("dim"),
    SOURCE              ("src"),
    TYPE                ("typ"),
    VERSION             ("ver");

    private final String key;

    PlacedKeys(@NotNull final String pUID) {
        key = pUID;
    }

    public String getValue() {
        return key;
    }

    @Override
    public Object getUID() {
        return getValue();
    }
}
