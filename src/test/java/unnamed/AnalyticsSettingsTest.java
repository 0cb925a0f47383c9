/*
 * Checks that the analytics settings load from a JSON file, fill missing keys with defaults, write
 * a change straight back to the file and reload from a saved copy. It also checks that preset 1
 * switches on error tracking but not search tracking.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalyticsSettingsTest {

  @TempDir
  File dir;

  @Test
  void analyticsSettingsLoadChangeSaveAndReloadAndThePresetSwitchesTheMeasures() throws Exception {
    // the version defaults come from the bundled config
    ServiceLocator.initCoreManagers();
    ServiceLocator.getMainViewManager().initialize();
    final File file = new File(dir, "setting_analytics.json");
    // Only preset and startState are given, so every other key must come from the defaults.
    Files.writeString(file.toPath(), "{\"preset\":1,\"startState\":4}");

    AnalyticsSettings.init(file);
    assertEquals(4, AnalyticsSettings.startedSetting.getValue());
    assertTrue(AnalyticsSettings.isEnabled(Measure.TRACK_ERROR));
    assertFalse(AnalyticsSettings.isEnabled(Measure.TRACK_SEARCH));
    // keys missing in the file are written with their defaults
    assertEquals("2.8.0", SettingsTest.read(file).get("lastISMVersion"));
    assertEquals(Boolean.FALSE, SettingsTest.read(file).get("consent"));

    AnalyticsSettings.consentSetting.setValue(true);
    assertEquals(Boolean.TRUE, SettingsTest.read(file).get("consent"));
    final File saved = new File(dir, "saved.json");
    // The copy keeps consent as true on disk, so the reload proves the value came from the file,
    // whatever the in-memory setting holds by then.
    Files.copy(file.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
    AnalyticsSettings.getStore().isChanged();
    assertFalse(AnalyticsSettings.consentSetting.getValue());

    AnalyticsSettings.init(saved);
    assertTrue(AnalyticsSettings.consentSetting.getValue());
    assertEquals(1, AnalyticsSettings.presetSetting.getValue());
    assertEquals(4, AnalyticsSettings.startedSetting.getValue());
  }
}
