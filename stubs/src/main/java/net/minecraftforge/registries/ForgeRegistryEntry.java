package net.minecraftforge.registries;

/**
 * Stand-in for the mod loader's base of registered game objects: holds the registry name.
 */
public abstract class ForgeRegistryEntry<V> {
    private String registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(String name) {
        registryName = name;
        return (V) this;
    }

    public String getRegistryName() {
        return registryName;
    }
}
