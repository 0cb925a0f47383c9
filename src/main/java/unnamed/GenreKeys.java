/*
 * Supplies the JSON field names Genre reads; getUID returns the same string as getKey, so both
 * identify a constant by its key.
 */
package unnamed;

/**
 * Deserialization Keys for a Genre
 */

public enum GenreKeys implements Identifiable {
  NAME("nme"),
  URI("uri"),
  INDEX("ind"),
  LISTS("lists");

  @NotNull
  private final String key;

  GenreKeys(@NotNull String pKey) {
    this.key = pKey;
  }

  @NotNull
  public String getKey() {
    return this.key;
  }

  @Override
  @NotNull
  public Object getUID() {
    return this.getKey();
  }
}
