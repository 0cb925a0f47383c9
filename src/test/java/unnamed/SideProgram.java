package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravonor.ism.ISMMain;
import de.dravonor.ism.ISMStarter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.registries.ForgeRegistry;

import stubs.WebStandIn;

/**
 * The whole program in this JVM, as the host example runs it: the web stand-in on the port of
 * WEB_BASE_URL, the mod as the game loads it, the side program started with the mod's registry
 * port (ISMStarter.main), and a player logged in to a world. Everything lives in a fresh home.
 */
final class SideProgram {
  static File home;
  static File appFolder;
  static PlayerEntity player;
  static final ForgeRegistry<Item> items = new ForgeRegistry<>(Item.class);

  private SideProgram() {}

  /**
   * Starts everything once per test JVM; pSettings (may be null) is written as the side program's
   * setting.json first, pConsent stores the analytics consent so that its dialog stays shut.
   */
  static synchronized void start(String pSettings, boolean pConsent) throws Exception {
    if (home != null) {
      return;
    }
    home = Files.createTempDirectory("ism-side").toFile();
    System.setProperty("user.home", home.getPath());
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    final String base = System.getenv(ImageLoader.BASE_URL_VARIABLE);
    if (base != null) {
      WebStandIn.shared(home.toPath().resolve("web-hits.log"));
    }
    final File mods = new File(home, ".minecraft/mods");
    appFolder = new File(mods, "ism-3");
    appFolder.mkdirs();
    // the mod finds its jar; it is no program, so the mod's own start of the side program fails
    Files.writeString(new File(mods, "ism-2.8.0 MC-1.16.3.jar").toPath(), "not a jar");
    if (pSettings != null) {
      Files.writeString(new File(appFolder, "setting.json").toPath(), pSettings);
    }
    if (pConsent) {
      Files.writeString(new File(appFolder, "setting_analytics.json").toPath(), "{\"lastISMVersion\":\"2.8.0\",\"lastMCVersion\":\"1.16.3\",\"preset\":2,\"consent\":true,\"startState\":2}");
    }

    new ISMMain();
    final EventBus modBus = new EventBus();
    modBus.register(ISMMain.class);
    modBus.post(new RegistryEvent.Register<>(new ForgeRegistry<>(Block.class)));
    modBus.post(new RegistryEvent.Register<>(items));
    ISMStarter.main(new String[] {String.valueOf(modPort())});
    await(() -> ModStateKeys.allKeys.stream().allMatch(k -> k.getState2() == LazyState.INITIALIZED)
        && StartupTasks.loadedTasks.stream().allMatch(k -> k.getState2() == LazyState.INITIALIZED));
    idle();
  }

  /**
   * Logs a player in, as the host example does once the side program has connected.
   */
  static void logIn(int pX, int pY, int pZ, float pYaw) throws Exception {
    final File save = new File(home, ".minecraft/saves/world");
    save.mkdirs();
    player = new PlayerEntity(new World(new MinecraftServer(save.toPath()), 42L, false), new BlockPos(pX, pY, pZ), pYaw, true);
    MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
    idle();
  }

  private static int modPort() throws Exception {
    final Remote own = RemoteObject.toStub(ModServices.getGuiManager());
    for (int port = 1099; port < 1199; port++) {
      try {
        if (own.equals(LocateRegistry.getRegistry(port).lookup("IMCLoaderServer"))) {
          return port;
        }
      } catch (Exception pE) {
        // no registry of this mod on that port
      }
    }
    throw new IllegalStateException("the mod has no registry");
  }

  static void await(BooleanSupplier pCondition) throws InterruptedException {
    for (int i = 0; i < 300 && !pCondition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    assertTrue(pCondition.getAsBoolean());
  }

  /**
   * Waits until the event queue has run everything posted so far (twice, for what that posts).
   */
  static void idle() throws Exception {
    for (int i = 0; i < 3; i++) {
      SwingUtilities.invokeAndWait(() -> { });
      Thread.sleep(100);
    }
  }

  /**
   * Runs pAction on the event thread and hands back its result.
   */
  static <T> T onEdt(Callable<T> pAction) throws Exception {
    final Object[] result = new Object[1];
    final Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result[0] = pAction.call();
      } catch (Exception pE) {
        failure[0] = pE;
      }
    });
    if (failure[0] != null) {
      throw failure[0];
    }
    @SuppressWarnings("unchecked")
    final T t = (T) result[0];
    return t;
  }

  /**
   * The components of type pType in pIn, depth first.
   */
  static <T> List<T> all(Container pIn, Class<T> pType) {
    final List<T> found = new ArrayList<>();
    for (Component c : pIn.getComponents()) {
      if (pType.isInstance(c)) {
        found.add(pType.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(all((Container) c, pType));
      }
    }
    return found;
  }

  /**
   * Clicks the first button in pIn with that title key.
   */
  static void click(Container pIn, String pTitleKey) {
    all(pIn, MButton.class).stream().filter(b -> pTitleKey.equals(b.getTitleKey())).findFirst()
        .map(AbstractButton.class::cast).orElseThrow(() -> new AssertionError("no button " + pTitleKey)).doClick();
  }

  /**
   * Hands Enter to the key listeners of pField, as typing it there does.
   */
  static void enter(Component pField) {
    final java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(pField, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
        java.awt.event.KeyEvent.VK_ENTER, '\n');
    for (java.awt.event.KeyListener listener : pField.getKeyListeners()) {
      listener.keyPressed(enter);
    }
  }

  static <T extends Window> T shown(Class<T> pType) {
    return Arrays.stream(Window.getWindows()).filter(w -> pType.isInstance(w) && w.isShowing()).map(pType::cast)
        .findFirst().orElse(null);
  }

  static Object field(Object pOwner, String pName) throws Exception {
    for (Class<?> c = pOwner.getClass(); c != null; c = c.getSuperclass()) {
      try {
        final Field f = c.getDeclaredField(pName);
        f.setAccessible(true);
        return f.get(pOwner);
      } catch (NoSuchFieldException pE) {
        // declared further up
      }
    }
    throw new NoSuchFieldException(pName);
  }

  static MainWindow window() {
    return (MainWindow) ServiceLocator.getViewManager().getMainFrame();
  }

  static LeftMenu menu() {
    return ServiceLocator.getViewManager().getLeftMenu();
  }
}
