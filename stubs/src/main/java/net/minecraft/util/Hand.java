package net.minecraft.util;

/**
 * Stand-in for the game's hand enum.
 */
public enum Hand {
    MAIN_HAND, OFF_HAND
}
