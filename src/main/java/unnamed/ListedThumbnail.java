/*
 * Pairs an image URL with a project id, either given directly or read from JSON through
 * ListedThumbnailKeys. Through the Labelled interface the image URL serves as the label and the
 * project id as the count, so callers of getCount receive the id rather than a tally.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

/**
 * A Thumbnail Links to a Project and an Image
 */

public class ListedThumbnail implements Labelled {
  @NotNull
  private final String imgUrl;
  private final int pid;

  @ApiStatus.Internal
  public ListedThumbnail(@NotNull String pImgURL, int pPID) {
    this.imgUrl = pImgURL;
    this.pid = pPID;
  }

  public ListedThumbnail(@NotNull JSONObject pJSON) throws StorageException {
    this.imgUrl = ReadableUtil.getString(pJSON, ListedThumbnailKeys.IMAGE_URL);
    // Same id derivation as ListedProject; a failed conversion propagates as StorageException.
    this.pid = ProjectData.toProjectId(
        ReadableUtil.getString(pJSON, ListedThumbnailKeys.PROJECT_URL),
        ReadableUtil.getInt(pJSON, ListedThumbnailKeys.PID)
    );
  }

  @Override
  public @NotNull String toString() {
    return "MListedThumbnail{" + "mImgURL='" + this.imgUrl + '\'' + ", PID=" + this.pid + '}';
  }

  @Override
  public boolean equals(@Nullable Object pO) {
    if (this == pO) {
      return true;
    }
    if ((pO == null) || (this.getClass() != pO.getClass()))     return false;
    ListedThumbnail vThumbnail = (ListedThumbnail) pO;
    // Both the id and the image URL must match, so one project shown with two different images
    // gives two distinct thumbnails.
    return (this.pid == vThumbnail.pid) && this.imgUrl.equals(vThumbnail.imgUrl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.imgUrl, this.pid);
  }

  @Override
  public @NotNull String getLabel() {
    return this.imgUrl;
  }

  @Override
  public int getCount() {
    return this.pid;
  }
}
