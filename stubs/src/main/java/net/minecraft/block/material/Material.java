package net.minecraft.block.material;

/**
 * Stand-in for the game's block materials.
 */
public class Material {
    /** IRON */
    public static final Material field_151573_f = new Material();
    /** ROCK */
    public static final Material field_151576_e = new Material();
    /** AIR */
    public static final Material field_151579_a = new Material();
}
