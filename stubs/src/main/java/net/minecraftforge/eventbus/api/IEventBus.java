package net.minecraftforge.eventbus.api;

/**
 * Stand-in for the mod loader's event bus interface.
 */
public interface IEventBus {
    /**
     * A Class registers its static handlers, any other object its instance handlers.
     */
    void register(Object target);

    /**
     * Delivers the event to every handler whose parameter accepts it.
     */
    boolean post(Event event);
}
