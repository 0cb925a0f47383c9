package net.minecraft.util;

import java.util.UUID;

/**
 * Stand-in for the game's utilities: the empty sender id of chat messages.
 */
public class Util {
    /** DUMMY_UUID */
    public static final UUID field_240973_b_ = new UUID(0L, 0L);
}
