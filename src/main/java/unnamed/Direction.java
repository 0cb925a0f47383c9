package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The uid string is what getUID returns. Each constant is also a key in TransformFactory's
 * direction map.
 */
public enum Direction implements Identifiable {
    POS_X_POS_Z("posX-posZ"),
    POS_X_NEG_Z("posX-negZ"),
    NEG_X_POS_Z("negX-posZ"),
    NEG_X_NEG_Z("negX-negZ");

    private final @NotNull String uid;

    Direction(@NotNull String pUID) {
        uid = pUID;
    }

    /**
     * The direction of a structure turned clockwise by the given quarter turns (0..3): the quarter
     * its box lies in, seen from the block its first cell lands on.
     */
    public static @NotNull Direction fromRotation(int pQuarterTurns) {
        return new Direction[] {POS_X_POS_Z, NEG_X_POS_Z, NEG_X_NEG_Z, POS_X_NEG_Z}[pQuarterTurns];
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EDirection{");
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
