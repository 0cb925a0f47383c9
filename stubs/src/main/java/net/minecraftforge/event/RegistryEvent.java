package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Stand-in for the mod loader's registry events.
 */
public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<T> pType) {
        super(pType);
    }

    /**
     * Posted on the mod bus once per registry: handlers register their objects into it.
     */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> pRegistry) {
            super(pRegistry.getRegistrySuperType());
            registry = pRegistry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
