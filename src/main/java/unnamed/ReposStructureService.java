/*
 * Local counterpart of the remote reposition contract, with RemoteException removed so callers
 * handle only StorageException.
 */
package unnamed;

import java.io.File;

public interface ReposStructureService extends IInitializable {
  @NotNull File reposition(@NotNull StructureTracking pTracking, @NotNull ReposSource pBackup, @NotNull ReposTarget pRepos,
                           @NotNull FilterInput pFilterInput, @NotNull IPos pCorner, int pStepX, int pStepZ, boolean pSmoothTranslation) throws StorageException;
}
