package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/**
 * Stand-in for the mod loader's generic event: a handler declared for Event&lt;X&gt; only receives
 * events whose generic type is X.
 */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> pType) {
        type = pType;
    }

    public Type getGenericType() {
        return type;
    }
}
