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
    client.log("placed 12 blocks");

    final File sideLog = new File(MStyleUtil.getAppFolder(), "log.txt");
    assertTrue(read(sideLog).contains("MCSide: placed 12 blocks"), read(sideLog));
    assertTrue(read(sideLog).contains(ServiceLocator.getVersionHolder().getCombinedVersion()), read(sideLog));
    assertTrue(!read(new File(ModServices.modDir, "minecraft_log.txt")).contains("placed 12 blocks"));
  }

  @Test
  void withoutTheSideProgramTheModLogsIntoItsOwnFile() throws Exception {
    final ClientLogger client = new ClientLogger();
    client.log("side program not there");

    final File modLog = new File(ModServices.modDir, "minecraft_log.txt");
    assertTrue(read(modLog).contains("side program not there"), read(modLog));
  }
}
