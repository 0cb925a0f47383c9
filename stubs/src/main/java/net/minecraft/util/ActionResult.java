package net.minecraft.util;

/**
 * Stand-in for the game's result of an item action with its resulting object.
 */
public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType pType, T pResult) {
        type = pType;
        result = pResult;
    }

    /** getType */
    public ActionResultType func_188397_a() {
        return type;
    }

    /** getResult */
    public T func_188398_b() {
        return result;
    }
}
