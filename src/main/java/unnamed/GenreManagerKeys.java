/*
 * Holds the single JSON field name for the manager's update date; getUID returns that same key
 * string.
 */
package unnamed;

/**
 * Deserialization Keys For a Genre Manager
 */

public enum GenreManagerKeys implements Identifiable {
  UPDATED("upt");

  @NotNull
  private final String key;

  GenreManagerKeys(@NotNull String pKey) {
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
