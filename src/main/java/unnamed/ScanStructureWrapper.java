/*
 * Adapts the remote scanner to the local service: initialize calls registerTick on the connector
 * and looks up the scanner, and createStrFile forwards the call to its scan method.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ScanStructureWrapper implements ScanStructureService {
  private ScanStructureRemote remoteScanner;

  @Override
  public void initialize() {
    try {
      ServiceLocator.getConnector().registerTick();
      // On lookup failure the error is logged and remoteScanner stays null, so createStrFile
      // throws before any remote call.
      remoteScanner = (ScanStructureRemote) ServiceLocator.getRegistry().lookup(ScanStructureRemote.NAME);
    } catch (final RemoteException | NotBoundException pE) {
      ServiceLocator.getLogger().log(pE);
    }
  }

  @Override
  public void createStrFile(@NotNull final ScanMetadata pMetadata, @NotNull final Volumetric pDim, @NotNull final IOffset pOffset, @NotNull final File pFile) throws StorageException {
    if (remoteScanner == null) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", new RemoteException("remote scanner not bound"));
    }
    try {
      remoteScanner.scan(pMetadata, pDim, pOffset, pFile);
    } catch (final RemoteException pException) {
      // Logged here as well as wrapped, so the cause is recorded even if a caller drops the
      // exception.
      ServiceLocator.getLogger().log(pException);
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", pException);
    }
  }
}
