/*
 * Local scanning contract: createStrFile takes the remote's arguments but throws only
 * StorageException.
 */
package unnamed;

import java.io.File;

public interface ScanStructureService extends IInitializable {
  void createStrFile(@NotNull ScanMetadata pMetadata, @NotNull Volumetric pDim, @NotNull IOffset pOffset, @NotNull File pFile) throws StorageException;
}
