package unnamed;

import net.minecraft.item.ItemGroup;

/**
 * The creative tab that holds the mod's items.
 */
public final class ModItemGroup {
    public static final ItemGroup group = new ItemGroup("ism");

    private ModItemGroup() { }
}
