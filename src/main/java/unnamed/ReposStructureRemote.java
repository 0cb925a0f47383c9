/*
 * Remote contract named reposStructure that repositions a tracked structure from a source to a
 * target, given a filter, a corner, x and z steps and a smooth flag, and returns a file.
 */
package unnamed;

import java.io.File;
import java.rmi.RemoteException;

public interface ReposStructureRemote extends RemoteService {
  String NAME = "reposStructure"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  @NotNull File reposition(@NotNull StructureTracking pTracking, @NotNull ReposSource pBackup, @NotNull ReposTarget pRepos,
                           @NotNull FilterInput pFilterInput, @NotNull IPos pCorner, int pStepX, int pStepZ, boolean pSmoothTranslation) throws StorageException, RemoteException;
}
