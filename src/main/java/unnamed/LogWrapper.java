package unnamed;

import java.rmi.RemoteException;

/**
 * Interface LogWrapper
 */
public interface LogWrapper extends Initializable {
  /**
   * tries to log the given text on the server
   *
   * @param pText text to log
   */
  void log(@NotNull String pText);

  /**
   * tries to log the given throwable on the server
   *
   * @param pStacktrace throwable to log
   */
  void handleException(@NotNull Throwable pStacktrace);

  /**
   * tries to log the given text and throwable on the server
   *
   * @param pText       text to log
   * @param pStacktrace throwable to log
   */
  void log(@NotNull String pText, @NotNull Throwable pStacktrace);

  /**
   * a RemoteException has occurred when trying to send data
   */
  void logRemoteError(@NotNull RemoteException pRemoteException);

  /**
   * drops the connection to the server
   */
  void disconnect();
}
