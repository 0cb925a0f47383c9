package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The registration and update check at start, against the stand-in's update list and blacklist.
 */
class UpdateManagerTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
  }

  @Test
  void versionOffTheBlacklistPassesAndIsRegistered() throws Exception {
    final UpdateManager check = new UpdateManager("2.8.0 MC-1.16.3", "1.16.3").locateRegistryFile();
    Files.deleteIfExists(check.getRegistryFile().toPath());
    check.initialize();
    assertTrue(check.isEnabled());
    // the registry file now holds the version, so the next start passes without the blacklist
    final File registry = check.getRegistryFile();
    assertTrue(new UpdateManager(registry, "2.8.0 MC-1.16.3", "1.16.3").isRegistered());
    assertFalse(new UpdateManager(registry, "2.7.1 MC-1.16.3", "1.16.3").isRegistered());
  }

  @Test
  void blacklistedVersionFailsAndShowsTheIllegalFrame() throws Exception {
    final UpdateManager check = new UpdateManager("2.7.1 MC-1.16.3", "1.16.3");
    check.initialize();
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse(check.isEnabled());
    assertNotNull(IllegalFrame.instance);
    // its button to the download page lies below the notice, not under it
    SideProgram.idle();
    final MScroll notice = SideProgram.all(IllegalFrame.instance, MScroll.class).get(0);
    final MButton open = SideProgram.all(IllegalFrame.instance, MButton.class).get(0);
    assertTrue(open.isShowing());
    assertTrue(notice.getLocationOnScreen().y + notice.getHeight() <= open.getLocationOnScreen().y);
    assertFalse(new UpdateManager(check.getRegistryFile(), "2.7.1 MC-1.16.3", "1.16.3").isRegistered());
  }

  @Test
  void updateLineOpensTheUpdateFrameWithoutRegistering() throws Exception {
    final List<ComponentGroup> open = new ArrayList<>(MWindowManager.getFrames());
    final UpdateManager check = new UpdateManager("2.7.0 MC-1.16.3", "1.16.3");
    check.initialize();
    assertTrue(check.isEnabled());
    assertEquals("posts/ism-2-7-update", check.getPostsLine());
    // the notice closes every other window first
    assertEquals(List.of(UpdateFrame.class), MWindowManager.getFrames().stream().map(Object::getClass).toList());
    assertFalse(new UpdateManager(check.getRegistryFile(), "2.7.0 MC-1.16.3", "1.16.3").isRegistered());
    // the later tests need the main window again
    for (final ComponentGroup frame : open) {
      MWindowManager.addFrame(frame);
      SwingUtilities.invokeAndWait(() -> ((Window) frame).setVisible(frame instanceof MainWindow));
    }
  }

  @Test
  void missingUpdateListMeansNoUpdate() {
    // a list that cannot be downloaded leaves the default of the check
    final UpdateManager check = new UpdateManager("2.8.0 MC-9.9", "9.9");
    assertFalse(check.hasUpdate());
    assertNull(check.getPostsLine());
  }
}
