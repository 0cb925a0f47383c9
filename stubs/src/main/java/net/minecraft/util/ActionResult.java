package net.minecraft.util;

/**
 * Stand-in for the game's result of an item action with its resulting object.
 */
public class ActionResult<T> {
    public ActionResult(ActionResultType pType, T pResult) {
    }
}
