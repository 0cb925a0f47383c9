package unnamed;

import java.rmi.RemoteException;

/**
 * RemoteLogger
 */
public interface RemoteLogger extends RemoteService {
  /**
   * Name the service is looked up under; ClientLogger looks it up with this constant, so both
   * sides must share it.
   */
  String LOGGER_NAME = "logger";

  /**
   * should log the given text
   *
   * @param pText text to log
   * @throws RemoteException a remote exception
   */
  void log(@NotNull String pText) throws RemoteException;

  /**
   * should log the given throwable
   *
   * @param pStacktrace throwable to log
   * @throws RemoteException a remote exception
   */
  void log(@NotNull Throwable pStacktrace) throws RemoteException;

  /**
   * should log the given text and throwable
   *
   * @param pText       text to log
   * @param pStacktrace throwable to log
   * @throws RemoteException a remote exception
   */
  void log(@NotNull String pText, @NotNull Throwable pStacktrace) throws RemoteException;

  /**
   * @return the service name of this Service
   */
  @NotNull
  @Override
  default String getServiceName() throws RemoteException {
    // Binding and lookup use this same name unless an implementation overrides it.
    return LOGGER_NAME;
  }
}
