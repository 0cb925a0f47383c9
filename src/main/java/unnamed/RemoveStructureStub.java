/*
 * Remote remover implementation that returns at once, without touching its arguments or any state.
 */
package unnamed;

import java.rmi.RemoteException;

public class RemoveStructureStub implements RemoveStructureRemote {
  @Override
  public void remove(@NotNull final StructureTracking pPlaced, @NotNull final PlaceOptions pOptions, @NotNull final IPos pCorner) throws StorageException, RemoteException {
    // do nothing
  }
}
