package net.minecraft.entity.player;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/**
 * Stand-in for the game's player: position, yaw, world, creative flag, inventory and the chat
 * messages the player received.
 */
public class PlayerEntity extends LivingEntity {
    /** inventory */
    public final PlayerInventory field_71071_by = new PlayerInventory();

    private final boolean creative;
    private final List<ITextComponent> messages = new CopyOnWriteArrayList<>();

    public PlayerEntity(World pWorld, BlockPos pPos, float pYaw, boolean pCreative) {
        super(pWorld);
        func_70107_b(pPos.func_177958_n() + 0.5D, pPos.func_177956_o(), pPos.func_177952_p() + 0.5D);
        field_70177_z = pYaw;
        creative = pCreative;
    }

    /** isCreative */
    public boolean func_184812_l_() {
        return creative;
    }

    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.func_70301_a(40);
    }

    /** sendMessage: a chat line to this player */
    public void func_145747_a(ITextComponent component, UUID sender) {
        messages.add(component);
    }

    /**
     * The chat lines received so far (what the game shows in the chat window).
     */
    public List<ITextComponent> getReceivedMessages() {
        return messages;
    }
}
