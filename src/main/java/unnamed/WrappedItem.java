/*
 * Turns a PosConsumers type into a game item registered as "ism:" plus the type's UID. Every
 * second swing runs the type's onPlace at the player's position. func_77659_a runs its onRemove
 * with the wrapped player when world.field_72995_K is false.
 */
package unnamed;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class WrappedItem extends Item {

    @NotNull
    private final PosConsumers wrappedType;
    /**
     * Flips on every swing; true means the next swing fires onPlace.
     */
    private boolean leftClicked;

    public WrappedItem(@NotNull PosConsumers pWrappedType) {
        super(new Item.Properties().func_200916_a(ModItemGroup.group));
        wrappedType = pWrappedType;
        setRegistryName("ism:" + pWrappedType.getUID());
    }

    @Override
    public boolean onEntitySwing(@NotNull ItemStack stack, @NotNull LivingEntity entityLiving) {
        // Starting from false, swing one only sets the flag, and swing two calls onPlace and
        // clears it, so onPlace runs on swings 2, 4, 6.
        if (leftClicked) {
            wrappedType.onPlace().accept(ModServices.getGameBridge().getPlayerPos());
        }
        leftClicked = !leftClicked;
        return false;
    }

    @NotNull
    @Override
    public ActionResult<ItemStack> func_77659_a(@NotNull World world, @NotNull PlayerEntity playerIn,
            @NotNull Hand handIn) {
        if (!world.field_72995_K) {
            wrappedType.onRemove().accept(PlayerAdapter.wrap(playerIn));
        }
        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }

    public String describe() {
        final StringBuilder sb = new StringBuilder("MItemWrapper{");
        sb.append("mWrappedItem=").append(wrappedType);
        sb.append(", mLeftClicked=").append(leftClicked);
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public PosConsumers getWrappedType() {
        return wrappedType;
    }
}
