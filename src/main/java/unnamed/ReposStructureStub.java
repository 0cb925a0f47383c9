/*
 * Remote reposition implementation that ignores every argument, has no side effects and returns
 * null.
 */
package unnamed;

import java.io.File;
import java.rmi.RemoteException;

public class ReposStructureStub implements ReposStructureRemote {
  @Override
  public @NotNull File reposition(@NotNull final StructureTracking pTracking, @NotNull final ReposSource pBackup,
                                  @NotNull final ReposTarget pRepos, @NotNull final FilterInput pFilterInput,
                                  @NotNull final IPos pCorner, final int pStepX, final int pStepZ, final boolean pSmoothTranslation) throws StorageException, RemoteException {
    //noinspection ConstantConditions
    return null;
  }
}
