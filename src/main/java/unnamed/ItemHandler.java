package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds the logged-in player, who receives items and chat messages.
 */
public final class ItemHandler {
    @Nullable
    private static PlayerEntity player;

    private ItemHandler() { }

    public static void updatePlayer(@Nullable PlayerEntity pPlayer) {
        player = pPlayer;
    }

    @Nullable
    public static PlayerEntity getPlayer() {
        return player;
    }

    /**
     * Puts one of the item into the first free slot of the player's inventory.
     */
    public static void giveItem(@NotNull Item pItem) {
        if (player != null) {
            player.field_71071_by.func_70441_a(new ItemStack(pItem));
        }
    }
}
