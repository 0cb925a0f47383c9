package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent.Register;
import net.minecraftforge.registries.IForgeRegistry;

public final class ItemRegistry {

    /**
     * Sized for every type, though only two types ever get a wrapper.
     */
    private static final Map<PosConsumers, Item> wrappers = new HashMap<>(ItemRegistry2.TYPES.size());

    private ItemRegistry() {

    }

    /**
     * Only ITEM_A and ITEM_B get wrapped items. A second call would create and register new
     * wrappers.
     */
    public static void registerItems(@NotNull Register<Item> pRegisterEvent) {
        IForgeRegistry<Item> itemRegistry = pRegisterEvent.getRegistry();

        for (PosConsumers type : ItemRegistry2.TYPES) {
            if (type == ItemRegistry2.ITEM_A || type == ItemRegistry2.ITEM_B) {
                WrappedItem wrapper = new WrappedItem(type);
                wrappers.put(type, wrapper);
                itemRegistry.register(wrapper);
            }
        }
    }

    @NotNull
    public static Optional<Item> getWrapper(@NotNull PosConsumers pType) {
        return Optional.ofNullable(wrappers.get(pType));
    }

}
