package net.minecraft.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Stand-in for the game's item type, with the two hooks the game calls when a player swings
 * (left click) or uses (right click) the item in hand.
 */
public class Item extends ForgeRegistryEntry<Item> {
    public Item(Item.Properties pProperties) {
    }

    /** getTranslationKey: "item.&lt;namespace&gt;.&lt;path&gt;" of the registry name */
    public String func_77658_a() {
        return "item." + String.valueOf(getRegistryName()).replace(':', '.');
    }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    /** the loader's hook for a left-click swing; true cancels the swing */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    /**
     * Stand-in for the item settings.
     */
    public static class Properties {
        /** group: the creative tab */
        public Properties func_200916_a(ItemGroup pGroup) {
            return this;
        }
    }
}
