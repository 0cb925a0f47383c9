/*
 * Remote parameter describing a source: file, corner, label and rotation.
 */
package unnamed;

import java.io.File;

public interface ReposSource extends RemoteParameter {
  File getFile();

  @NotNull IPos getCorner();

  @NotNull String getLabel();

  int getRotation();
}
