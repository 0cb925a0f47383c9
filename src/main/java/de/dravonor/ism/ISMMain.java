/*
 * Serves as the Forge mod entry point. The constructor fills the shared ModServices holders,
 * registers this instance on the Forge event bus, initializes the config, and then caches the two
 * views from ModServices in static fields that the getters return. Static handlers on the mod bus
 * pass block and item registration events on to the registries.
 */
package de.dravonor.ism;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import unnamed.BlockRegistry;
import unnamed.DefaultVersionHolder;
import unnamed.IShapesSetup;
import unnamed.ItemRegistry;
import unnamed.LoaderFactory;
import unnamed.ModServices;
import unnamed.NotNull;
import unnamed.SideProxy;

@Mod(ISMMain.modId)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ISMMain {

  public static final String modId = "ism";
  public static final String mcVersion = "1.16.3";
  public static final String modVersion = "2.8.0";

  private static SideProxy sideProxy;

  private static IShapesSetup core;

  public ISMMain() {
    ModServices.setDataStore(new DefaultVersionHolder(mcVersion, modVersion));

    MinecraftForge.EVENT_BUS.register(this);

    ModServices.setConfig(new LoaderFactory());
    // initialize must run after setConfig, because getConfig reads the loader that setConfig just
    // stored.
    ModServices.getConfig().initialize();

    // Each cast throws ClassCastException if the stored view is not of the expected type. Until
    // this constructor has run, both getters return null.
    core = (IShapesSetup) ModServices.getSecondaryView();

    sideProxy = (SideProxy) ModServices.getPrimaryView();
  }

  @SubscribeEvent
  public static void onBlockRegister(@NotNull RegistryEvent.Register<Block> pEvt) {
    BlockRegistry.registerBlocks(pEvt);
  }

  @SubscribeEvent
  public static void onItemRegister(@NotNull RegistryEvent.Register<Item> pEvt) {
    ItemRegistry.registerItems(pEvt);
    // Runs after ItemRegistry within the same item event, so block items are registered alongside
    // plain items.
    BlockRegistry.registerItems(pEvt);
  }

  @NotNull
  public static IShapesSetup getCore() {
    return core;
  }

  @NotNull
  public static SideProxy getSideProxy() {
    return sideProxy;
  }
}
