/*
 * Integer-keyed view dimension with one constant, DATA_VIEW_VIEWS, whose UID is 1; getUID
 * autoboxes the int.
 */
package unnamed;

public enum EViewDimension implements IntegerKey {
    DATA_VIEW_VIEWS(1);

    private final int value;

    EViewDimension(int value) {
        this.value = value;
    }

    @Override
    public @NotNull Integer getUID() {
        return value;
    }
}
