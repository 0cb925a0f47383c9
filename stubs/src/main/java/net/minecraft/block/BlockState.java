package net.minecraft.block;

/**
 * Stand-in for the game's block state: a block and fixed property values. Prints as the game
 * does, e.g. "Block{minecraft:oak_log}[axis=y]".
 */
public class BlockState {
    private final Block block;
    private final String properties;

    BlockState(Block pBlock, String pProperties) {
        block = pBlock;
        properties = pProperties;
    }

    /** isAir */
    public boolean func_196958_f() {
        return block == Blocks.field_150350_a;
    }

    @Override
    public String toString() {
        return properties.isEmpty() ? block.toString() : block + "[" + properties + "]";
    }
}
