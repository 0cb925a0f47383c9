/*
 * Defines the short JSON field names LocalSchematic uses to store and read its fields; each
 * constant is also an Identifiable whose UID is that key.
 */
package unnamed;

public enum LocalKeys implements Identifiable {
  /**
   * Keys must stay distinct: LocalSchematic.toJSON writes under them and its JSON constructor
   * reads back with the same constants, so changing one changes the stored field name.
   */
  FILE_NAME("fin"), DATE_ADDED("dat"), PLACED("pqu"), BLOCKS("blk"), DIM("dim"), OFFSET("off");

  @NotNull
  private final String jsonKey;

  LocalKeys(@NotNull String pKey) {
    if (pKey == null)
      throwNotNullError(0);

    jsonKey = pKey;
  }

  @NotNull
  public String getKey() {
    if (jsonKey == null)
      throwNotNullError(1);
    return jsonKey;
  }

  @Override
  @NotNull
  public Object getUID() {
    return getKey();
  }

  /**
   * Id 1 builds an IllegalStateException naming getUID with two format arguments; any other id
   * builds an IllegalArgumentException about a null constructor argument with three.
   */
  private static void throwNotNullError(int id) {
    String format;
    switch (id) {
    case 1:
      format = "@NotNull method %s.%s must not return null";
      break;
    default:
      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      break;
    }

    int size;
    switch (id) {
    case 1:
      size = 2;
      break;
    default:
      size = 3;
      break;
    }

    Object[] args = new Object[size];
    switch (id) {
    case 1:
      args[0] = "de/dravonor/ism/local/MLocal$ELocalKeys";
      break;
    default:
      args[0] = "pUID";
      break;
    }

    switch (id) {
    case 1:
      args[1] = "getUID";
      break;
    default:
      args[1] = "de/dravonor/ism/local/MLocal$ELocalKeys";
      break;
    }

    switch (id) {
    case 1:
      break;
    default:
      args[2] = "<init>";
      break;
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (id) {
    case 1:
      exception = new IllegalStateException(message);
      break;
    default:
      exception = new IllegalArgumentException(message);
      break;
    }
    throw exception;
  }
}
