package unnamed;

import java.io.File;
import java.rmi.RemoteException;

/**
 * RMI face of the mod's placement server.
 */
public interface PlaceStructureRemote extends RemoteService {
  /**
   * Registry key. PlaceStructureWrapper looks the service up by this name.
   */
  String NAME = "placeStructure"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  @NotNull Tuple<ITrackedPlaceStructure, File> placeStructure(@NotNull File pStructureFile, @NotNull IPos pPos, @NotNull Direction pDirection, @NotNull Mirror pMirror, boolean pPlaceAir) throws StorageException, RemoteException;

  @NotNull IPlaceStructureProgress getProgress() throws RemoteException;
}
