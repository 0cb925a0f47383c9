package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

/**
 * Stand-in for the game's player inventory: 36 main slots, 4 armour slots and the off hand. The
 * selected hotbar slot is the held item.
 */
public class PlayerInventory {
    /** currentItem: the selected hotbar slot, 0..8 */
    public int field_70461_c;

    private final ItemStack[] slots = new ItemStack[41];

    public PlayerInventory() {
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    /** getSizeInventory */
    public int func_70302_i_() {
        return slots.length;
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        return slots[index];
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        slots[index] = stack;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return slots[field_70461_c];
    }

    /** addItemStackToInventory: the first empty main slot, false if there is none */
    public boolean func_70441_a(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (slots[i].func_190926_b()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
