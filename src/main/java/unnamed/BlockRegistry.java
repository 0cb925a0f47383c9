/*
 * Creates one block per click action during the block registry event and keeps a map from each
 * action to its block so later code can look the block up; until registerBlocks has run, every
 * lookup is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.registries.IForgeRegistry;

public final class BlockRegistry
{
    /**
     * Sized to the action count, since it gets one entry per action.
     */
    private static final Map<ClickActions, Block> blocks = new HashMap<>(ClickActionRegistry.ACTIONS.size());

    private BlockRegistry()
    {
        // empty
    }

    public static void registerBlocks(@NotNull RegistryEvent.Register<Block> pEvent)
    {
        IForgeRegistry<Block> registry = pEvent.getRegistry();
        for (ClickActions action : ClickActionRegistry.ACTIONS) {
            BlockWrapper wrapper = new BlockWrapper(action);
            blocks.put(action, wrapper);
            registry.register(wrapper);
        }
    }

    public static void registerItems(@NotNull RegistryEvent.Register<Item> pEvent)
    {
        pEvent.getRegistry();
    }

    @NotNull
    public static Optional<Block> getBlock(@NotNull ClickActions pKey)
    {
        return Optional.ofNullable(blocks.get(pKey));
    }
}
