/*
 * Only holds and compares coordinates; the game's BlockPos also offers offset and arithmetic
 * methods.
 */
package net.minecraft.util.math;

/**
 * Stand-in for the game's block position: an immutable x/y/z value.
 */
public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int pX, int pY, int pZ) {
        x = pX;
        y = pY;
        z = pZ;
    }

    /** getX */
    public int func_177958_n() {
        return x;
    }

    /** getY */
    public int func_177956_o() {
        return y;
    }

    /** getZ */
    public int func_177952_p() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) {
            return false;
        }
        BlockPos p = (BlockPos) o;
        return x == p.x && y == p.y && z == p.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
