package net.minecraft.item;

/**
 * Stand-in for the game's creative inventory tab.
 */
public class ItemGroup {
    public ItemGroup(String pLabel) {
    }
}
