/*
 * Loads the English texts once from /assets/ism/lang/, with logging sent to a temporary file. The
 * tests then check key lookup, the fallback to the key itself, placeholder formatting with its
 * argument count check, and that the bundled property files use a percent sign only in %digit
 * placeholders.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravonor.mlog.FileLogger;
import de.dravonor.mlog.MLog;

import java.io.File;
import java.io.InputStreamReader;
import java.util.PropertyResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LangManagerTest {

  @TempDir
  static File dir;

  @BeforeAll
  static void loadEnglish() {
    // The logger is set before init, so anything logged while loading goes to the temporary
    // directory.
    MLog.setLogger(new FileLogger(new File(dir, "log.txt"), false));
    LangManager.init("/assets/ism/lang/", "english");
  }

  @Test
  void keyGivesItsTextAndAMissingKeyGivesTheKey() {
    assertEquals("OK", LangManager.get("bu.ok"));
    assertEquals("no.such.key", LangManager.get("no.such.key"));
    // Each name gets the "bu." prefix and the texts come back in argument order, so index 1 is the
    // text of "bu.set".
    assertEquals("Settings", LangManager.getAllPrefixed("bu.", "browse", "set")[1]);
  }

  @Test
  void formatFillsThePlaceholdersInOrderAndChecksTheirCount() {
    assertEquals("Page 2 of 7", LangManager.format("te.page", 2, 7));
    assertEquals("12 blocks, 3 x 4 x 5", LangManager.format("te.blocksArea", 12, 3, 4, 5));
    // Two placeholders with only one argument make format throw rather than leave one unfilled.
    assertThrows(IllegalArgumentException.class, () -> LangManager.format("te.page", 2));
  }

  @Test
  void everyPercentSignInTheBundledTextsIsAPlaceholder() throws Exception {
    for (String file : new String[] {"english", "english_mc"}) {
      final PropertyResourceBundle bundle = new PropertyResourceBundle(
          new InputStreamReader(LangManager.class.getResourceAsStream("/assets/ism/lang/" + file + ".properties")));
      for (String key : bundle.keySet()) {
        final String text = bundle.getString(key);
        // Removing every %digit must leave no percent sign; for example, "Page %1 of %2" leaves
        // none, while a lone "100%" would fail and report its key.
        assertTrue(!text.replaceAll("%[0-9]", "").contains("%"), key);
      }
    }
  }
}
