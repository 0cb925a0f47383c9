/*
 * Supplies the two JSON field names ListedProject reads to derive its project id; getUID returns
 * the key string.
 */
package unnamed;

/**
 * Deserialization Keys for a Listed Project
 */

public enum ListedProjectKeys implements Identifiable {
  PROJECT_URL("purl"),
  PID("pid");

  @NotNull
  private final String key;

  ListedProjectKeys(@NotNull String pKey) {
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
