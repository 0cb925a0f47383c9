package net.minecraft.util;

/**
 * Stand-in for the game's result of an item action.
 */
public enum ActionResultType {
    SUCCESS, CONSUME, PASS, FAIL
}
