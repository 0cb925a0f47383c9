/*
 * Four table kinds whose UID is an integer code, 0 to 3 in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TableType implements Identifiable {
    TABLE_ERR(0),
    TABLE_FEAT(1),
    TABLE_GEN(2),
    TABLE_FURTHER(3);

    private final int value;

    TableType(int value) {
        this.value = value;
    }

    @Override
    public @NotNull Integer getUID() {
        return value;
    }
}
