package net.minecraft.item;

/**
 * Stand-in for the game's item list: only the item of an empty stack.
 */
public class Items {
    /** AIR */
    public static final Item field_190931_a = new Item(new Item.Properties()).setRegistryName("minecraft:air");
}
