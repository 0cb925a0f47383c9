package net.minecraft.item;

/**
 * Stand-in for the game's stack of items. An empty slot holds EMPTY, whose item is air.
 */
public class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a);

    private final Item item;

    public ItemStack(Item pItem) {
        item = pItem;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return item == Items.field_190931_a;
    }

    @Override
    public String toString() {
        return "1 " + item;
    }
}
