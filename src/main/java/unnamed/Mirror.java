/*
 * Lists the eight combinations of mirrored axes, each constant carrying a short string uid that
 * getUID returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Mirror implements Identifiable {
    NO_MIRROR("mirNone"),
    MIRROR_X("mirX"),
    MIRROR_Y("mirY"),
    MIRROR_Z("mirZ"),
    MIRROR_X_Y("mirXY"),
    MIRROR_X_Z("mirXZ"),
    MIRROR_Y_Z("mirYZ"),
    MIRROR_X_Y_Z("mirXYZ");


    private final @NotNull String uid;

    Mirror(@NotNull String pUID) {
        uid = pUID;
    }

    /**
     * Picks the constant whose name lists exactly the flagged axes: (true, false, true) gives
     * MIRROR_X_Z, and all false gives NO_MIRROR.
     */
    public static @NotNull Mirror of(boolean pX, boolean pY, boolean pZ) {
        if (pX) {
            return pY ? (pZ ? MIRROR_X_Y_Z : MIRROR_X_Y) : (pZ ? MIRROR_X_Z : MIRROR_X);
        }
        return pY ? (pZ ? MIRROR_Y_Z : MIRROR_Y) : (pZ ? MIRROR_Z : NO_MIRROR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EMirror{");
        sb.append("mUID='").append(uid).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public @NotNull String getUid() {
        return uid;
    }

    @Override
    public @NotNull Object getUID() {
        return getUid();
    }
}
