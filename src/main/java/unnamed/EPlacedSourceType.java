/*
 * Three placed-entry sources, each tied to a fixed integer uid.
 */
package unnamed;

public enum EPlacedSourceType implements Identifiable {
  SRC_PROJECT(0),
  SRC_COLLECTION(1),
  SRC_LOCAL_STR(2);
  private final int uid;

  EPlacedSourceType(final int pUDI) {
    uid = pUDI;
  }

  /**
   * Linear scan over the constants; an unknown uid such as 3 throws IllegalArgumentException
   * rather than returning null.
   */
  public static @NotNull EPlacedSourceType fromUid(final int pUID) {
    for (EPlacedSourceType type : values()) {
      if (type.uid == pUID) {
        return type;
      }
    }
    throw new IllegalArgumentException("no EPlacedSourceTypes for UID " + '"' + pUID + '"');
  }

  public @NotNull Integer getUid() {
    return uid;
  }

  @Override
  public @NotNull Object getUID() {
    return getUid();
  }
}
