/*
 * Remote contract named scanner that scans a region given its metadata, dimensions, offset and a
 * target file, and can fail with StorageException or RemoteException.
 */
package unnamed;

import java.io.File;
import java.rmi.RemoteException;

public interface ScanStructureRemote extends RemoteService {
  String NAME = "scanner"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  void scan(@NotNull ScanMetadata pMetadata, @NotNull Volumetric pDim, @NotNull IOffset pOffset, @NotNull File pFile) throws StorageException, RemoteException;
}
