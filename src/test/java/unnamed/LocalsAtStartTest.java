package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The locals task of the side program's start, with a file in locals/ that is no schematic.
 */
class LocalsAtStartTest {

  @Test
  void aBrokenFileInLocalsIsShownAndTheTaskStillRegistersItsListener() throws Exception {
    final File home = Files.createTempDirectory("ism-locals").toFile();
    System.setProperty("user.home", home.getPath());
    final File locals = new File(home, ".minecraft/mods/ism-3/locals");
    locals.mkdirs();
    Files.writeString(new File(locals, "broken.schematic").toPath(), "no schematic");

    StartupTasks.localManager.initialize();

    assertEquals(LazyState.INITIALIZED, StartupTasks.localManager.getState2());
    assertFalse(ServiceLocator.getLocalStorage().getObservers().get(LocalEvent.ADD_LOCAL).isEmpty());
    // the storage error's note
    SideProgram.await(() -> SideProgram.shown(BaseDialog.class) != null);
  }
}
