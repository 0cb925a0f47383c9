package net.minecraft.util.math;

/**
 * Stand-in for the game's math helpers.
 */
public class MathHelper {
    /** floor */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
