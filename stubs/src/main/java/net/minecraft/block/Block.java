package net.minecraft.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ObjectIntIdentityMap;

/**
 * Stand-in for the game's block: a registry entry with its block states. The first state is the
 * default one.
 */
public class Block extends AbstractBlock {
    /** BLOCK_STATE_IDS: every block state of every block in Blocks */
    public static final ObjectIntIdentityMap<BlockState> field_176229_d = new ObjectIntIdentityMap<>();

    static {
        // The fixed set fills the id map when it loads.
        Blocks.getByName("air");
    }

    private final List<BlockState> states = new ArrayList<>();

    public Block(AbstractBlock.Properties pProperties) {
        super(pProperties);
        states.add(new BlockState(this, ""));
    }

    /** getDefaultState */
    public BlockState func_176223_P() {
        return states.get(0);
    }

    /**
     * All states of this block (the game reaches them through its state container).
     */
    public List<BlockState> getStates() {
        return Collections.unmodifiableList(states);
    }

    /**
     * Replaces the single state by one state per given property string ("axis=y", or
     * "facing=east,half=bottom"); used when Blocks builds the fixed set.
     */
    void setStates(List<String> pProperties) {
        states.clear();
        for (String properties : pProperties) {
            states.add(new BlockState(this, properties));
        }
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
