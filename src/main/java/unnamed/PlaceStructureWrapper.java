/*
 * Client side of remote structure placement: initialize binds the placeStructure service, and
 * placeStructure forwards a request while a background thread polls progress into a dialog. The
 * volatile running and failed flags are shared with that thread: running keeps its loop alive and
 * failed chooses its closing console message. On success the timing data goes to StructureTracker
 * and the backup file is returned; a storage, remote or state failure is logged and yields null.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class PlaceStructureWrapper implements PlaceStructureService {
  private PlaceStructureRemote remote;
  private volatile boolean running = false;
  private volatile boolean failed = false;

  /**
   * Example: position 1, 64, -3 with air placement gives x: 1, y: 64, z: -3, rot: followed by the
   * direction uid, then the mirror uid, then placeAir.
   */
  private static String createFreeText(@NotNull final IPos pPos, @NotNull final Direction pDirection, @NotNull final Mirror pMirror, final boolean pPlaceAir) {
    final StringBuilder msg = new StringBuilder();
    msg.append("x: ").append(pPos.getX()); //$NON-NLS-1$
    msg.append(", y: ").append(pPos.getY()); //$NON-NLS-1$
    msg.append(", z: ").append(pPos.getZ()); //$NON-NLS-1$
    msg.append(", rot: ").append(pDirection.getUid()); //$NON-NLS-1$
    msg.append(", ").append(pMirror.getUid()); //$NON-NLS-1$
    if (pPlaceAir) {
      msg.append(", placeAir"); //$NON-NLS-1$
    }
    return msg.toString();
  }

  @Override
  public void initialize() {
    try {
      ServiceLocator.getConnector().registerWorld();
      // A failed lookup is only logged, so remote stays null and placeStructure throws at once.
      remote = (PlaceStructureRemote) ServiceLocator.getRegistry().lookup("placeStructure");
    } catch (final RemoteException | NotBoundException pE) {
      ServiceLocator.getLogger().log(pE);
    }
  }

  @Override
  public @Nullable File placeStructure(@NotNull final File pStructureFile, @NotNull final IPos pPos, @NotNull final Direction pDirection, @NotNull final Mirror pMirror, final boolean pPlaceAir, @NotNull final String pURL) throws StorageException {
    if (remote == null) {
      throw new StorageException(StorageError.REMOTE_EXCEPTION, "remote exception", new RemoteException("remote placer not bound"));
    }
    running = true;
    failed = false;
    startProgressThread();
    try {
      final Tuple<ITrackedPlaceStructure, File> result = remote.placeStructure(pStructureFile, pPos, pDirection, pMirror, pPlaceAir);
      System.out.println("backup file: " + result.getSecond()); //$NON-NLS-1$
      // Cleared before tracking so the poller stops while the tracker runs; the finally block
      // clears it on every other exit.
      running = false;
      StructureTracker.trackPlace(result.getFirst(), pURL, createFreeText(pPos, pDirection, pMirror, pPlaceAir));
      return result.getSecond();
    } catch (final StorageException | RemoteException | IllegalStateException pE) {
      // IllegalStateException: another placement is still running
      failed = true;
      running = false;
      ServiceLocator.getLogger().log(pE);
      return null;
    } finally {
      running = false;
    }
  }

  private void startProgressThread() {
    new Thread(() -> {
      final PlaceProgressDialog reporter = new PlaceProgressDialog();
      try {
        // A failing progress call clears running and throws, which ends the thread through the
        // finally block that disposes the dialog.
        IPlaceStructureProgress progress = captureProgress();
        while (running) {
          reporter.update(progress);
          try {
            // Polls about twice a second; an interrupt is only printed and the loop goes on.
            Thread.sleep(500);
          } catch (final InterruptedException pE) {
            pE.printStackTrace();
          }
          progress = captureProgress();
        }
        if (failed) {
          System.out.println("error occurred!"); //$NON-NLS-1$
        } else {
          System.out.println("placed structure successfully!"); //$NON-NLS-1$
        }
      } finally {
        reporter.dispose();
      }
    }).start();
  }

  private @NotNull IPlaceStructureProgress captureProgress() {
    try {
      return remote.getProgress();
    } catch (final RemoteException pE) {
      ServiceLocator.getLogger().log(pE);
      failed = true;
      running = false;
      throw new IllegalArgumentException();
    }
  }
}
