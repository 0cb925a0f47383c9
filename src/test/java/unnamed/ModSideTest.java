package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravonor.ism.ISMMain;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The mod in one game JVM, with this test in the place of the side program: it answers the mod's
 * lookups with recording stand-ins bound in the mod's registry and calls init() as the side does.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModSideTest {
  private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
  /**
   * Both registries are filled by the mod through the Register events posted in setup; later tests
   * take the explorer as the first item and the place item as the second.
   */
  private static final ForgeRegistry<Item> items = new ForgeRegistry<>(Item.class);
  private static final ForgeRegistry<Block> blocks = new ForgeRegistry<>(Block.class);
  /**
   * Holds the registry on 1099 if this test could create it, and stays null when the port was
   * already in use.
   */
  private static Registry taken;
  /**
   * Kept so test 7 can unexport it and imitate the side program ending.
   */
  private static Remote mcSide;
  /** The exported stand-ins, held here: RMI drops an exported object nothing else holds. */
  private static final List<Remote> exported = new ArrayList<>();
  private static final Map<String, Object> settings = new HashMap<>(Map.of("getValue", "anyGM", "getDefaultValue", "start"));

  @BeforeAll
  static void loadModAndConnect() throws Exception {
    File home = Files.createTempDirectory("ism-home").toFile();
    // The assertion on modDir only holds if user.home is set before ModServices resolves its
    // folder.
    System.setProperty("user.home", home.getPath());
    // Makes the exported stubs carry the loopback address, so the mod calls them back on
    // 127.0.0.1.
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    File mods = new File(home, ".minecraft/mods");
    assertEquals(new File(mods, "ism-3"), ModServices.modDir);
    mods.mkdirs();
    // runTask only checks that the jar is there; this one is not runnable, so no side program starts
    Files.writeString(new File(mods, "ism-2.8.0 MC-1.16.3.jar").toPath(), "not a jar");
    try {
      // Taking 1099 here, when it is free, forces the mod onto another port, which test 1 then
      // looks for.
      taken = LocateRegistry.createRegistry(1099);
    } catch (ExportException pE) {
      // 1099 is taken already
    }

    new ISMMain();
    EventBus modBus = new EventBus();
    // The mod's static handlers run on a fresh bus; blocks are posted before items.
    modBus.register(ISMMain.class);
    modBus.post(new RegistryEvent.Register<>(blocks));
    modBus.post(new RegistryEvent.Register<>(items));

    Registry registry = ModServices.getRegistry();
    mcSide = bind(registry, McSideRemote.class, Map.of("isAlive", true));
    bind(registry, RemoteLogger.class, Map.of());
    bind(registry, RemoteViewManager.class, Map.of());
    bind(registry, RemoteSettings.class, settings);
    bind(registry, AnalyticsStub.class, Map.of());
    bind(registry, ILoggedManagerRemote.class, Map.of());
    bind(registry, Connector.class, Map.of());
    ((LoaderServer) registry.lookup("IMCLoaderServer")).init();
    // Polls for up to about 10 s until init() has brought every key to INITIALIZED.
    await(() -> ModStateKeys.allKeys.stream().allMatch(k -> k.getState2() == LazyState.INITIALIZED));
  }

  /** Exports a recording stand-in for one of the side program's services under its own name. */
  private static Remote bind(Registry pRegistry, Class<? extends RemoteService> pType, Map<String, Object> pAnswers) throws Exception {
    // Default interface methods run their real body and are not recorded. Any other call is stored
    // as its name plus its argument list, for example "onLoggedIn[]" or "trackItem[ITEM_EXPLORER,
    // CLICK_RIGHT]", and is answered with pAnswers' value for that name, or null.
    InvocationHandler handler = (proxy, method, args) -> {
      if (method.isDefault()) {
        return InvocationHandler.invokeDefault(proxy, method, args);
      }
      calls.add(method.getName() + (args == null ? List.of() : List.of(args)));
      return pAnswers.get(method.getName());
    };
    RemoteService service = (RemoteService) Proxy.newProxyInstance(pType.getClassLoader(), new Class<?>[] {pType}, handler);
    exported.add(service);
    // rebind replaces any earlier binding of the same name; port 0 lets RMI pick a free port. The
    // proxy itself is returned, which is what unexportObject in test 7 needs.
    pRegistry.rebind(service.getServiceName(), UnicastRemoteObject.exportObject(service, 0));
    return service;
  }

  private static void await(BooleanSupplier pCondition) throws InterruptedException {
    // At most 100 tries with 100 ms sleeps; the closing assertion turns a timeout into a failure.
    for (int i = 0; i < 100 && !pCondition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    assertTrue(pCondition.getAsBoolean());
  }

  @Test
  @Order(1)
  void loadBindsTheLoaderServerOnTheNextFreePortAndExportsTheModServices() throws Exception {
    Remote own = RemoteObject.toStub(ModServices.getGuiManager());
    boolean found = false;
    // Scans ports 1100 to 1299 for a registry whose "IMCLoaderServer" equals the stub of the mod's
    // own GUI manager; a port without a registry or without that name just throws and is skipped.
    for (int port = 1100; port < 1300 && !found; port++) {
      try {
        found = own.equals(LocateRegistry.getRegistry(port).lookup("IMCLoaderServer"));
      } catch (Exception pE) {
        // no registry of this mod on that port
      }
    }
    assertTrue(found);
    assertNotEquals(taken, ModServices.getRegistry());
    assertTrue(List.of(ModServices.getRegistry().list()).containsAll(List.of("worldInfoManager", "area", "boundingBox",
        "placeStructure", "reposStructure", "removeStructure", "placeShapes", "shapesTables")));
  }

  @Test
  @Order(2)
  void registryEventsRegisterTheExplorerAndPlaceItems() {
    // The order matters: explorer first, place second, as tests 5 and 6 read them.
    assertEquals("[ism:item_explorer, ism:item_place]", items.getValues().toString());
    assertTrue(blocks.getValues().isEmpty());
  }

  @Test
  @Order(3)
  void oldBlockIdsMapToTheGamesBlockStates() {
    net.minecraft.block.BlockState[] states = ISMMain.getSideProxy().getStates();
    // Old ids map to the index id * 16 + meta: red wool 35/14 gives 574, oak log 17/4 gives 276,
    // oak stairs 53/7 gives 855, and id 255 meta 0 gives 4080.
    assertEquals("Block{minecraft:red_wool}", states[(35 << 4) + 14].toString());
    assertEquals("Block{minecraft:oak_log}[axis=x]", states[(17 << 4) + 4].toString());
    assertEquals("Block{minecraft:oak_stairs}[facing=north,half=top,shape=straight]", states[(53 << 4) + 7].toString());
    assertTrue(states[(255 << 4)].func_196958_f());
  }

  @Test
  @Order(4)
  void aMissingSideProgramJarStopsTheLoadWithItsPath() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> SideProcessLauncher.failSideUnavailable("/nowhere/mods", "ism-2.8.0 MC-1.16.3.jar"));
    // The message must equal the formatted "log.ismSideUnavailable" text, and it must contain the
    // folder, so a format that drops the arguments also fails.
    assertEquals(LangManager.format("log.ismSideUnavailable", "/nowhere/mods", "ism-2.8.0 MC-1.16.3.jar"), e.getMessage());
    assertTrue(e.getMessage().contains("/nowhere/mods"));
    // with no side program found, a login and a logout are let through
    ManagerLifecycleImpl none = new ManagerLifecycleImpl();
    assertDoesNotThrow(none::start);
    assertDoesNotThrow(none::stop);
  }

  @Test
  @Order(5)
  void loginActivatesTheWorldInfoGivesTheExplorerOnceAndTellsTheSide() throws Exception {
    WorldInfoManagerRemote worldInfo = (WorldInfoManagerRemote) ModServices.getRegistry().lookup("worldInfoManager");
    // Before any login the world info has no player and must throw.
    assertThrows(IllegalStateException.class, worldInfo::getPlayerPos);
    File save = Files.createTempDirectory("world").toFile();
    PlayerEntity player = new PlayerEntity(new World(new MinecraftServer(save.toPath()), 77L, false), new BlockPos(10, 64, -3), 180.0F, false);
    player.field_71071_by.func_70441_a(new net.minecraft.item.ItemStack(items.getValues().iterator().next()));
    // Cleared so only the calls made by the login below are checked.
    calls.clear();

    MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
    assertTrue(worldInfo.isActive());
    assertEquals(new Pos2(10, 64, -3), worldInfo.getPlayerPos());
    // A yaw of 180 must give direction 2; the folder and the seed 77 must pass through unchanged.
    assertEquals(2, worldInfo.getDirection());
    assertEquals(save, worldInfo.getWorldInfo().getFolder());
    assertEquals(77L, worldInfo.getWorldInfo().getSeed());
    assertTrue(calls.contains("onLoggedIn[]"));
    assertTrue(calls.contains("getValue[]"));
    // "anyGM" gives the explorer, but not a second one
    assertEquals(1, countExplorers(player));
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
    assertTrue(worldInfo.isInactive());
    assertTrue(calls.contains("onLoggedOut[]"));

    // After slot 0 is overwritten, the next login must bring the explorer count back to 1.
    player.field_71071_by.func_70299_a(0, net.minecraft.item.ItemStack.field_190927_a);
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
    assertEquals(1, countExplorers(player));

    // "creative" gives it only to a player in creative mode
    settings.put("getValue", "creative");
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
    player.field_71071_by.func_70299_a(0, net.minecraft.item.ItemStack.field_190927_a);
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
    assertEquals(0, countExplorers(player));
    PlayerEntity creative = new PlayerEntity(player.func_130014_f_(), new BlockPos(10, 64, -3), 180.0F, true);
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(creative));
    assertEquals(1, countExplorers(creative));
  }

  /**
   * Counts every inventory slot whose item has the registry name "ism:item_explorer".
   */
  private static int countExplorers(PlayerEntity pPlayer) {
    int count = 0;
    for (int i = 0; i < pPlayer.field_71071_by.func_70302_i_(); i++) {
      count += pPlayer.field_71071_by.func_70301_a(i).func_77973_b().getRegistryName().equals("ism:item_explorer") ? 1 : 0;
    }
    return count;
  }

  @Test
  @Order(6)
  void itemsOpenTheirScreensAndAreTracked() {
    PlayerEntity player = ItemHandler.getPlayer();
    // The block position is floored: (5.5, 70, 8.5) becomes Pos2(5, 70, 8).
    player.func_70107_b(5.5, 70, 8.5);
    // facing north: the place screen's rotation 3 (its directions are east, south, west, north)
    player.field_70177_z = 180.0F;
    Item explorer = items.getValues().iterator().next();
    Item place = items.getValues().stream().skip(1).findFirst().get();
    calls.clear();

    explorer.func_77659_a(player.func_130014_f_(), player, Hand.MAIN_HAND);
    assertEquals(List.of("refresh[]", "trackItem[ITEM_EXPLORER, CLICK_RIGHT]"), calls);
    calls.clear();
    place.func_77659_a(player.func_130014_f_(), player, Hand.MAIN_HAND);
    assertEquals(List.of("setPos[VIEW_PLACE_STRUCTURE, " + new Pos2(5, 70, 8) + ", 3]", "displayFrame[VIEW_PLACE_STRUCTURE]",
        "trackItem[ITEM_PLACE, CLICK_RIGHT]"), calls);
    calls.clear();
    // the left click acts on every second swing, one block above the player
    place.onEntitySwing(null, player);
    assertTrue(calls.isEmpty());
    place.onEntitySwing(null, player);
    assertEquals("setPos[VIEW_PLACE_STRUCTURE, " + new Pos2(5, 71, 8) + ", 3]", calls.get(0));
    calls.clear();

    // The handlers are called directly, and the recorded list fixes each one's order: repos and
    // remove only display and track, while shape first sets its position with rotation 3.
    MItems.repos.onPlace().accept(new Pos2(0, 0, 0));
    MItems.remove.onRemove().accept(new Pos2(0, 0, 0));
    MItems.shape.onPlace().accept(new Pos2(1, 2, 3));
    assertEquals(List.of("displayFrame[VIEW_REPOS_STRUCTURE]", "trackItem[ITEM_REPOS, CLICK_LEFT]",
        "displayFrame[VIEW_REMOVE_STRUCTURE]", "trackItem[ITEM_REMOVE, CLICK_RIGHT]",
        "setPos[VIEW_PLACE_SHAPE, " + new Pos2(1, 2, 3) + ", 3]", "displayFrame[VIEW_PLACE_SHAPE]",
        "trackItem[ITEM_SHAPE, CLICK_LEFT]"), calls);
  }

  @Test
  @Order(7)
  void whenTheSideProgramEndsItemsAnswerFeatureDisabled() throws Exception {
    PlayerEntity player = ItemHandler.getPlayer();
    int before = player.getReceivedMessages().size();
    UnicastRemoteObject.unexportObject(mcSide, true);
    await(() -> ModServices.getTimeSource().getState() == EAppState.CLOSED);
    assertTrue(ModServices.getViewManager() == null);

    items.getValues().iterator().next().func_77659_a(player.func_130014_f_(), player, Hand.MAIN_HAND);
    // Using an item then sends exactly one chat message, the "cha.featureDisabled" text.
    assertEquals(before + 1, player.getReceivedMessages().size());
    assertEquals(LangManager.get("cha.featureDisabled"), player.getReceivedMessages().get(before).getString());
    assertFalse(LangManager.get("cha.featureDisabled").isEmpty());
  }
}
