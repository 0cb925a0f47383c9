package unnamed;

import de.dravonor.mlog.FileLogger;
import de.dravonor.mlog.MLog;

import java.io.File;
import java.nio.file.Files;

/**
 * Sets the look up once through the side program's own start tasks (environment, fonts, scheme,
 * icons, component defaults, table styler, window offsets). The app folder lies under user.home,
 * which the test run points at a scratch folder.
 */
final class UiLook {
  private static boolean done;

  private UiLook() {}

  static synchronized void setUp() throws Exception {
    if (done) {
      return;
    }
    final File home = Files.createTempDirectory("ui-look").toFile();
    MLog.setLogger(new FileLogger(new File(home, "log.txt"), false));
    LangManager.init("/assets/ism/lang/", "english");
    StartupTasks.runTasks(StartupTasks.miscConstants, StartupTasks.styleConstants);
    done = true;
  }

  /**
   * A frame holding nothing but what the test builds into it.
   */
  static BaseFrame frame(int pWidth, int pHeight) {
    return new BaseFrame(new WindowStore(4).setStartDimensions(pWidth, pHeight), false) {
      @Override
      public void buildContent(BaseFrame pFrame) {
      }
    };
  }
}
