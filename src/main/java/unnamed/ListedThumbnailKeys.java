/*
 * Supplies the JSON field names ListedThumbnail reads: one for the image and two that together
 * yield the project id; getUID returns the key.
 */
package unnamed;

/**
 * Keys To Deserialize A Listed Thumbnail
 */

public enum ListedThumbnailKeys implements Identifiable {
  PROJECT_URL("purl"),
  IMAGE_URL("img"),
  PID("pid");

  @NotNull
  private final String key;

  ListedThumbnailKeys(@NotNull String pKey) {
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
