package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.junit.jupiter.api.Test;

class LoggingTest {

  private static String read(File pFile) throws Exception {
    return pFile.exists() ? Files.readString(pFile.toPath()) : "";
  }

  @Test
  void modLogsIntoTheSideProgramsLogThroughTheRegistryTheModCreated() throws Exception {
    // the mod's registry is not on 1099 here, as when that port is taken
    final Registry registry = LocateRegistry.createRegistry(0);
    ServiceLocator.setRegistry(registry);
    ModServices.setRegistry(registry);
    // asked by the mod, the side program exports its logger ("logger")
    ModServices.setConnector(() -> StartupTasks.remoteLogger.initialize());

    final ClientLogger client = new ClientLogger();
    client.initialize();
    // the log files stay between runs: the text is new each time
    final String text = "placed " + System.nanoTime() + " blocks";
    client.log(text);

    final File sideLog = new File(MStyleUtil.getAppFolder(), "log.txt");
    assertTrue(read(sideLog).contains("MCSide: " + text), read(sideLog));
    assertTrue(read(sideLog).contains(ServiceLocator.getVersionHolder().getCombinedVersion()), read(sideLog));
    assertTrue(!read(new File(ModServices.modDir, "minecraft_log.txt")).contains(text));
  }

  @Test
  void withoutTheSideProgramTheModLogsIntoItsOwnFile() throws Exception {
    final ClientLogger client = new ClientLogger();
    final String text = "side program not there " + System.nanoTime();
    client.log(text);

    final File modLog = new File(ModServices.modDir, "minecraft_log.txt");
    assertTrue(read(modLog).contains(text), read(modLog));
  }
}
