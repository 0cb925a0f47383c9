/*
 * Short JSON key that PlacedIntern adds on top of PlacedKeys for its project URL; getUID hands out
 * the same code.
 */
package unnamed;

public enum PlacedInternKeys implements Identifiable {
    PROJECT_URL         ("prj");

    private final String mUID;

    PlacedInternKeys(@NotNull final String pUID) {
        mUID = pUID;
    }

    public String getValue() {
        return mUID;
    }

    @Override
    public Object getUID() {
        return getValue();
    }
}
