/*
 * Remote contract named removeStructure that removes a tracked structure given placement options
 * and a corner; it can fail with StorageException or RemoteException.
 */
package unnamed;

import java.rmi.RemoteException;

public interface RemoveStructureRemote extends RemoteService {
  String NAME = "removeStructure"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  void remove(@NotNull StructureTracking pPlaced, @NotNull PlaceOptions pOptions, @NotNull IPos pCorner) throws StorageException, RemoteException;
}
