package net.minecraftforge.registries;

import java.util.Collection;

/**
 * Stand-in for the mod loader's registry of one kind of game object.
 */
public interface IForgeRegistry<V> {
    void register(V value);

    Class<V> getRegistrySuperType();

    Collection<V> getValues();
}
