package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/**
 * Stand-in for the game's living entity: something that holds items in its hands.
 */
public abstract class LivingEntity extends Entity {
    protected LivingEntity(World pWorld) {
        super(pWorld);
    }

    /** getHeldItem */
    public abstract ItemStack func_184586_b(Hand hand);
}
