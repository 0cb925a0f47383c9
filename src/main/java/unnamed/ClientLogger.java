/*
 * Routes log text and throwables to a remote logger when one has been looked up, and to a local
 * file logger otherwise. The constructor creates the file logger and installs it with MLog.
 * initialize then connects and fetches the remote logger, leaving it null on failure. Each logging
 * call checks remoteLogger at call time, so after disconnect every message goes to the file. When
 * a remote call throws RemoteException, that error goes through logRemoteError and the same
 * message is written to the file instead.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Logs to the remote logger if connected, else to a local file
 */
public class ClientLogger implements LogWrapper {
  /**
   * Null until initialize succeeds, and null again after disconnect; null selects the file branch
   * in every logging method.
   */
  @Nullable
  private RemoteLogger remoteLogger;

  private final de.dravonor.mlog.Logger2 fileLogger;

  /**
   * MLog gets the file logger here, so it has a target before initialize runs or if initialize
   * fails.
   */
  public ClientLogger() {
    final File file = new File(ModServices.modDir, "minecraft_log.txt");
    fileLogger = new de.dravonor.mlog.FileLogger(file, true);

    MLog.setLogger(fileLogger);
  }

  @Override
  public void initialize() {
    try {
      ModServices.getConnector().connect();
      // Looks up the logger in the registry this mod created.
      remoteLogger = (RemoteLogger) ModServices.getRegistry().lookup(RemoteLogger.LOGGER_NAME);
    } catch (RemoteException | NotBoundException pE) {
      fileLogger.log(pE);
    }
  }

  @Override
  public void log(@NotNull String pText) {
    if (pText == null)
      throwNotNullError(0);

    try {
      if (remoteLogger == null) {
        fileLogger.log(pText);
      } else {
        // Remote text carries the "MCSide: " prefix; the file branch writes the text unchanged.
        remoteLogger.log("MCSide: " + pText);
      }
      // Reached only after the chosen logger returned; a failed remote call jumps to the catch,
      // skipping this echo and writing to the file.
      System.err.println(pText);
    } catch (RemoteException pE) {
      logRemoteError(pE);
      fileLogger.log(pText);
    }
  }

  @Override
  public void handleException(@NotNull Throwable pStacktrace) {
    if (pStacktrace == null)
      throwNotNullError(1);

    try {
      if (remoteLogger == null) {
        fileLogger.log(pStacktrace);
      } else {
        remoteLogger.log("MCSide: ", pStacktrace);
      }
      pStacktrace.printStackTrace();
    } catch (RemoteException pE) {
      logRemoteError(pE);
      fileLogger.log(pStacktrace);
    }
  }

  @Override
  public void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
    if (pText == null)
      throwNotNullError(2);

    if (pStacktrace == null)
      throwNotNullError(3);

    try {
      if (remoteLogger == null) {
        fileLogger.log(pText, pStacktrace);
      } else {
        remoteLogger.log("MCSide: " + pText, pStacktrace);
      }
      System.err.println(pText);
      pStacktrace.printStackTrace();
    } catch (RemoteException pE) {
      logRemoteError(pE);
      fileLogger.log(pText, pStacktrace);
    }
  }

  @Override
  public void logRemoteError(@NotNull RemoteException pRemoteException) {
    if (pRemoteException == null)
      throwNotNullError(4);

    pRemoteException.printStackTrace();
    fileLogger.log(pRemoteException);
  }

  @Override
  public void disconnect() {
    remoteLogger = null;
  }

  /**
   * Picks the parameter name from id (1 and 3 give pStacktrace, 4 gives pRemoteException, any
   * other pText) and throws IllegalArgumentException naming it.
   */
  private static void throwNotNullError(int id) {
    Object[] args = new Object[3];

    switch (id) {
    default:
      args[0] = "pText";
      break;
    case 1:
    case 3:
      args[0] = "pStacktrace";
      break;
    case 4:
      args[0] = "pRemoteException";
    }

    args[1] = "de/dravonor/ism/logger/LoggerWrapper";
    args[2] = "log";

    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
    throw new IllegalArgumentException(message);
  }
}
