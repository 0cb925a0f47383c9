/*
 * Connects Forge login and logout events to this observable. initialize registers the two
 * listeners on the Forge event bus, then adds observers for both event types. On login the
 * observers refresh the item and world handlers, store the player and world on the game bridge and
 * start the manager, and may give the explorer item. On logout they reset the game bridge, remove
 * a placed bounding box, clear the handlers, and stop the manager before clearing the stored
 * player and world.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class ShapesSetup implements IShapesSetup {
    /**
     * Observer collections per login event type, filled by the register methods during initialize.
     */
    private final Map<LoggedEventType, Collection<IObserver<PlayerWorldProvider>>> observers = new EnumMap<>(
            LoggedEventType.class);

    @Override
    public void initialize() {
        MinecraftForge.EVENT_BUS.register(new LoggedInListener());
        MinecraftForge.EVENT_BUS.register(new LoggedOutListener());

        // Observers are added in this order: login updates, logout actions, login actions, then
        // login checks.
        registerLoggedInUpdates();
        registerLoggedOutActions();
        registerLoggedInActions();
        registerLoggedInChecks();
    }

    private void registerLoggedInActions() {
        addListener(LoggedEventType.LOGGED_IN, pEvent1 -> {
            // The game bridge is cast to PlayerWorldInfo, so a bridge of any other type throws
            // ClassCastException here.
            PlayerWorldInfo playerWorldInfo = (PlayerWorldInfo) ModServices.getGameBridge();
            playerWorldInfo.setWorld(pEvent1.getWorld());
            playerWorldInfo.setPlayer(pEvent1.getPlayer());
            // The bridge is marked active only after the world and player are stored.
            playerWorldInfo.setActive(true);

            ModServices.getIsmManager().start();
        });

        addListener(LoggedEventType.LOGGED_OUT, pEvent1 -> {
            PlayerWorldInfo playerWorldInfo = (PlayerWorldInfo) ModServices.getGameBridge();
            // On logout the bridge is marked inactive and the manager stopped before the player
            // and world are cleared.
            playerWorldInfo.setActive(false);

            ModServices.getIsmManager().stop();

            // The cast gives the null argument the type World.
            playerWorldInfo.setWorld((World) null);
            playerWorldInfo.setPlayer(null);
        });
    }

    private void registerLoggedInChecks() {
        addListener(LoggedEventType.LOGGED_IN, pEvent -> {
            // Nothing is given unless the explorer item is registered.
            final Optional<Item> itemRef = ItemRegistry.getWrapper(MItems.explorer);
            if (itemRef.isPresent()) {
                final String giveItem = ModServices.getSettings().getTitle();
                // With the setting "creative", the item goes only to players for whom
                // func_184812_l_ returns true; "anyGM" skips that check; any other setting gives
                // nothing.
                final boolean isCreative = giveItem.equals("creative") && pEvent.getPlayer().func_184812_l_();
                if (giveItem.equals("anyGM") || isCreative) {
                    boolean give = true;

                    // get the itemName of Item Wrapper
                    final String itemName = itemRef.get().func_77658_a();
                    final PlayerInventory inventory = pEvent.getPlayer().field_71071_by;
                    // check all ItemStacks in the players inventory
                    for (int i = 0; i < inventory.func_70302_i_() && give; i++) {
                        give = !inventory.func_70301_a(i).func_77973_b().func_77658_a().equals(itemName);
                    }

                    if (give) {
                        ItemHandler.giveItem(itemRef.get());
                    }
                }
            }
        });
    }

    private void registerLoggedInUpdates() {
        addListener(LoggedEventType.LOGGED_IN, pEvent -> {
            ItemHandler.updatePlayer(pEvent.getPlayer());
            WorldHandler.updateWorld(pEvent.getWorld());
        });
    }

    private void registerLoggedOutActions() {
        addListener(LoggedEventType.LOGGED_OUT, pEvent -> {
            ModServices.getMinecraftBridge().reset();
            ModServices.getMinecraftBridge().onStop();

            // The renderer state is cast to BoundingBoxState before the comparison, so a state of
            // another type throws here.
            BoundingBoxState boundingBoxState = (BoundingBoxState) ModServices.getRenderer().getState();
            if (boundingBoxState == BoundingBoxState.PLACED) {
                ModServices.getRenderer().reset();
            }

            // Passing null clears the player and world held by the handlers.
            ItemHandler.updatePlayer(null);
            WorldHandler.updateWorld(null);
        });
    }

    /**
     * @return the observers
     */
    @NotNull
    @Override
    public Map<LoggedEventType, Collection<IObserver<PlayerWorldProvider>>> getObservers() {
        return this.observers;
    }
}
