/*
 * Adapts the remote repositioner to the local service: initialize calls registerChunk on the
 * connector and looks the service up by name, and reposition forwards all eight arguments
 * unchanged and returns the remote's file.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ReposStructureWrapper implements ReposStructureService {
  private ReposStructureRemote remoteRepos;

  @Override
  public void initialize() {
    try {
      ServiceLocator.getConnector().registerChunk();
      // A failed lookup is only logged; remoteRepos stays null, and reposition then throws a
      // StorageException without contacting anything.
      remoteRepos = (ReposStructureRemote) ServiceLocator.getRegistry().lookup(ReposStructureRemote.NAME);
    } catch (final RemoteException | NotBoundException pE) {
      ServiceLocator.getLogger().log(pE);
    }
  }

  @Override
  public @NotNull File reposition(@NotNull final StructureTracking pTracking, @NotNull final ReposSource pBackup,
                                  @NotNull final ReposTarget pRepos, @NotNull final FilterInput pFilterInput,
                                  @NotNull final IPos pCorner, final int pStepX, final int pStepZ, final boolean pSmoothTranslation) throws StorageException {
    if (remoteRepos == null) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", new RemoteException("remote repository not bound"));
    }
    try {
      return remoteRepos.reposition(pTracking, pBackup, pRepos, pFilterInput, pCorner, pStepX, pStepZ, pSmoothTranslation);
    } catch (final RemoteException pException) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", pException);
    }
  }
}
