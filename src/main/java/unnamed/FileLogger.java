/*
 * Configures the inherited file logger to write log.txt in the app folder, echo to the console and
 * prefix entries with the combined version, then registers it with MLog. The log overloads that
 * take a throwable also report it to TrackException once StartupTasks.window is INITIALIZED. The
 * logNoAnalytics overloads only write the log.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.File;

/**
 * Logger writing to log.txt in the app folder
 */
public class FileLogger extends de.dravonor.mlog.FileLogger implements GameLogger {
  @Override
  public void initialize() {
    setPrintToConsole(true);
    // Must precede the mkdirs call below, which reads the parent directory back through
    // getLogFile.
    setLogFile(new File(MStyleUtil.getAppFolder(), "log.txt"));
    setVersionHeaderCount(Integer.MAX_VALUE);
    setPrefix(ServiceLocator.getVersionHolder().getCombinedVersion() + '\t');
    //noinspection ResultOfMethodCallIgnored
    getLogFile().getParentFile().mkdirs();

    // Registered last, so MLog switches to this logger only once file, prefix and console output
    // are configured.
    MLog.setLogger(this);
  }

  @Override
  public void log(@NotNull Throwable pStacktrace) {
    if (pStacktrace == null)
      throwNullArgument(0);

    super.log(pStacktrace);
    // Before the window reaches INITIALIZED, exceptions are written but not tracked.
    if (StartupTasks.window.getState() == LazyState.INITIALIZED)
      TrackException.trackException(pStacktrace, true);
  }

  @Override
  public void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
    if (pText == null)
      throwNullArgument(1);

    if (pStacktrace == null)
      throwNullArgument(2);

    super.log(pText, pStacktrace);
    if (StartupTasks.window.getState() == LazyState.INITIALIZED)
      TrackException.trackException(pStacktrace, pText, true);
  }

  @Override
  public void logNoAnalytics(@NotNull Throwable pStacktrace) {
    if (pStacktrace == null)
      throwNullArgument(3);

    super.log(pStacktrace);
  }

  @Override
  public void logNoAnalytics(@NotNull String pText, @NotNull Throwable pStacktrace) {
    if (pText == null)
      throwNullArgument(4);

    if (pStacktrace == null)
      throwNullArgument(5);

    super.log(pText, pStacktrace);
  }

  /**
   * Id 1 or 4 names pText, any other pStacktrace; ids 3 to 5 name logNoAnalytics, any other log.
   * For example, id 4 gives parameter 'pText' of logNoAnalytics.
   */
  private static void throwNullArgument(int id) {
    Object[] args = new Object[3];

    switch (id) {
    default:
      args[0] = "pStacktrace";
      break;
    case 1:
    case 4:
      args[0] = "pText";
    }

    args[1] = "de/dravonor/ism/logger/Logger";
    switch (id) {
    default:
      args[2] = "log";
      break;
    case 3:
    case 4:
    case 5:
      args[2] = "logNoAnalytics";
    }

    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
    throw new IllegalArgumentException(message);
  }
}
