package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The side program started as the mod starts it (ISMStarter.main with the port of the mod's
 * registry on loopback).
 */
class StartupTest {

  @Test
  void sideProgramConnectsRunsItsTasksBindsItsServicesAndOpensTheWindow() throws Exception {
    SideProgram.start(null, false);

    for (LazyInit task : StartupTasks.loadedTasks) {
      assertEquals(LazyState.INITIALIZED, task.getState2(), task.getName());
    }
    final String log = Files.readString(new File(MStyleUtil.getAppFolder(), "log.txt").toPath());
    assertFalse(log.contains("LazyInit"), log);
    // the mod found every service it looks up, after connect()
    assertTrue(List.of(ModServices.getRegistry().list()).containsAll(List.of("IISMLoaderStub", "logger",
        "loggedManagerISM", "mcSideState", "settings", "viewManager", "minecraftAnalytics")));
    assertTrue(SideProgram.onEdt(() -> ServiceLocator.getViewManager().getMainFrame().isVisible()));
  }
}
