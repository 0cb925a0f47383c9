/*
 * Implements RemoteLogger by rejecting null arguments and passing each call's arguments unchanged
 * to the logger that ServiceLocator.getLogger returns at call time, so remotely sent text and
 * throwables end up in that logger.
 */
package unnamed;

/**
 * Remote logger that forwards to the local logger
 */
public class ServerLogger implements RemoteLogger {
  @Override
  public void log(@NotNull String pText) {
    if (pText == null)
      throwNotNullError(0);

    ServiceLocator.getLogger().log(pText);
  }

  @Override
  public void log(@NotNull Throwable pStacktrace) {
    if (pStacktrace == null)
      throwNotNullError(1);

    ServiceLocator.getLogger().log(pStacktrace);
  }

  @Override
  public void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
    if (pText == null)
      throwNotNullError(2);

    if (pStacktrace == null)
      throwNotNullError(3);

    ServiceLocator.getLogger().log(pText, pStacktrace);
  }

  /**
   * Ids 1 and 3 name pStacktrace, any other pText.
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
    }

    args[1] = "de/dravonor/ism/logger/LoggerServer";
    args[2] = "log";

    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
    throw new IllegalArgumentException(message);
  }
}
