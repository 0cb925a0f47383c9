/*
 * When the item registry event fires, builds an Item for chosen PosConsumers types and registers
 * it. Each wrapper is kept per type so other code can look it up later.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent.Register;
import net.minecraftforge.registries.IForgeRegistry;

public final class ItemRegistry {

    /**
     * Sized from the full MItems.items count, though only the wrapped types are stored.
     */
    private static final Map<PosConsumers, Item> wrappers = new HashMap<>(MItems.items.size());

    private ItemRegistry() {

    }

    /**
     * Only the explorer and place items get wrapped items. A second call would create and register new
     * wrappers.
     */
    public static void registerItems(@NotNull Register<Item> pRegisterEvent) {
        IForgeRegistry<Item> itemRegistry = pRegisterEvent.getRegistry();

        for (PosConsumers type : MItems.items) {
            if (type == MItems.explorer || type == MItems.place) {
                WrappedItem wrapper = new WrappedItem(type);
                wrappers.put(type, wrapper);
                itemRegistry.register(wrapper);
            }
        }
    }

    @NotNull
    public static Optional<Item> getWrapper(@NotNull PosConsumers pType) {
        // Empty for any type that was not wrapped, and for every type before registerItems has
        // run.
        return Optional.ofNullable(wrappers.get(pType));
    }

}
