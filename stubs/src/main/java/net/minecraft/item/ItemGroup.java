package net.minecraft.item;

/**
 * Stand-in for the game's creative inventory tab.
 */
public class ItemGroup {
    private final String label;

    public ItemGroup(String pLabel) {
        label = pLabel;
    }

    /** getPath */
    public String func_200300_c() {
        return label;
    }
}
