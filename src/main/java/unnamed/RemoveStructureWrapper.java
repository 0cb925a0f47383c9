/*
 * Adapts the remote remover to the local service: initialize registers with the connector and
 * looks the service up by name, and remove forwards the call, wrapping any RemoteException in a
 * StorageException.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RemoveStructureWrapper implements RemoveStructureService {
  private RemoveStructureRemote remoteRemover;

  @Override
  public void initialize() {
    try {
      ServiceLocator.getConnector().registerNetwork();
      // A lookup failure is only logged; remoteRemover then stays null, and every remove call
      // fails with a StorageException.
      remoteRemover = (RemoveStructureRemote) ServiceLocator.getRegistry().lookup(RemoveStructureRemote.NAME);
    } catch (final RemoteException | NotBoundException pE) {
      ServiceLocator.getLogger().log(pE);
    }
  }

  @Override
  public void remove(@NotNull final StructureTracking pTracking, @NotNull final PlaceOptions pPlaced, @NotNull final IPos pCorner) throws StorageException {
    if (remoteRemover == null) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote remover not available", new RemoteException("remote remover not available"));
    }
    try {
      remoteRemover.remove(pTracking, pPlaced, pCorner);
    } catch (final RemoteException pException) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", pException);
    }
  }
}
