package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * Stand-in for the game's entity: a world, a position and a yaw.
 */
public class Entity {
    /** world */
    public World field_70170_p;
    /** rotationYaw */
    public float field_70177_z;

    private double posX;
    private double posY;
    private double posZ;

    public Entity(World pWorld) {
        field_70170_p = pWorld;
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** getPosX */
    public double func_226277_ct_() {
        return posX;
    }

    /** getPosY */
    public double func_226278_cu_() {
        return posY;
    }

    /** getPosZ */
    public double func_226281_cx_() {
        return posZ;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }
}
