/*
 * Loads settings from a partial setting.json and checks that missing keys are written to disk with
 * their defaults. It then checks that each change is written at once, and reloads a copy of the
 * saved file to find the same values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

  @TempDir
  File dir;

  /**
   * Parses the file fresh on each call, so every assertion sees what is on disk at that moment.
   */
  static JSONObject read(File pFile) throws Exception {
    try (FileReader reader = new FileReader(pFile)) {
      return (JSONObject) new JSONParser().parse(reader);
    }
  }

  @Test
  void settingsLoadChangeSaveAndReloadWithTheSameValues() throws Exception {
    final File file = new File(dir, "setting.json");
    Files.writeString(file.toPath(), "{\"lang\":\"German\",\"resQuantity\":20}");

    Settings.init(file);
    assertEquals("German", Settings.language.getValue());
    assertEquals(20, Settings.resQuantity.getValue());
    // keys missing in the file are written with their defaults
    assertEquals("start", read(file).get("openWin"));
    assertEquals(Boolean.FALSE, read(file).get("warnCloseISM"));

    // each change is saved at once
    Settings.minecraftClosed.setValue(Settings.CLOSE_ISM);
    Settings.flattenArea.setValue(false);
    assertEquals("closeISM", read(file).get("mcClosed"));
    assertEquals(Boolean.FALSE, read(file).get("flattenArea"));

    final File saved = new File(dir, "saved.json");
    // The copy keeps the file as it stands after the two changes and before isChanged is called.
    Files.copy(file.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
    Settings.getSettings().isChanged();
    assertEquals(Settings.ASK, Settings.minecraftClosed.getValue());

    // Reading the copy brings back closeISM, although the value read ASK just before, so these
    // values come from the file.
    Settings.init(saved);
    assertEquals("closeISM", Settings.minecraftClosed.getValue());
    assertEquals(false, Settings.flattenArea.getValue());
    assertEquals("German", Settings.language.getValue());
    assertEquals(20, Settings.resQuantity.getValue());
  }
}
