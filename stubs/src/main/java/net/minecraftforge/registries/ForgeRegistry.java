package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mod loader's registry: keeps what is registered, in order.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final List<V> values = new ArrayList<>();

    public ForgeRegistry(Class<V> pType) {
        type = pType;
    }

    @Override
    public void register(V value) {
        // Keeps duplicates and unnamed entries, which the loader's registry rejects.
        values.add(value);
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return type;
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableList(values);
    }
}
