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

  @Test
  void theModReadsTheSidesSettingsAndSendsItsAnalyticsThroughTheSide() throws Exception {
    SideProgram.start(null, false);
    // "settings": the mod reads who gets the explorer item
    Settings.dropExplorer.setValue("creative");
    assertEquals("creative", ModServices.getSettings().getTitle());

    // "minecraftAnalytics": an item use the mod reports reaches the collector
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NORMAL.getValue());
    final int before = WebStandInSupport.drained();
    ModServices.getMinecraftAnalytics().trackItem(AnalyticsEvent.ITEM_PLACE, AnalyticsDetails.CLICK_LEFT);
    assertTrue(WebStandInSupport.awaitHits(before, 1).stream()
        .anyMatch(h -> "ITEM_PLACE".equals(h.get("ea")) && "CLICK_LEFT".equals(h.get("el"))));
  }
}
