/*
 * Two placed kinds, PLACED and REPOSED, each tied to a fixed integer code.
 */
package unnamed;

public enum EPlacedType implements Identifiable {
  PLACED(0),
  REPOSED(1),
  ;

  private final int code;

  EPlacedType(final int pCode) {
    code = pCode;
  }

  /**
   * Scans the constants; any code other than 0 or 1 throws IllegalArgumentException.
   */
  public static EPlacedType fromCode(final int pCode) {
    for (EPlacedType type : values()) {
      if (type.code == pCode) {
        return type;
      }
    }
    throw new IllegalArgumentException("no EPlacedType for code " + '"' + pCode + '"');
  }

  public @NotNull Integer getCode() {
    return code;
  }

  @Override
  public @NotNull Object getUID() {
    return getCode();
  }
}
