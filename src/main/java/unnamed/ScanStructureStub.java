/*
 * Remote scanner implementation that ignores its metadata, dimensions, offset and file and returns
 * immediately.
 */
package unnamed;

import java.io.File;
import java.rmi.RemoteException;

public class ScanStructureStub implements ScanStructureRemote {
  @Override
  public void scan(@NotNull final ScanMetadata pMetadata, @NotNull final Volumetric pDim, @NotNull final IOffset pOffset, @NotNull final File pFile) throws StorageException, RemoteException {
    // do nothing
  }
}
