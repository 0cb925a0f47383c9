package unnamed;

import java.io.File;

/**
 * The mod's remover: puts the backup taken before a placement back over the placed box.
 */
public class DefaultRemoveStructure implements RemoveStructureRemote {
  @Override
  public void remove(@NotNull final StructureTracking pPlaced, @NotNull final PlaceOptions pOptions, @NotNull final IPos pCorner) throws StorageException {
    restore(pPlaced.getFile(), pCorner, pPlaced.getPosition());
  }

  /**
   * Places the backup with its air at the box from pCorner (least x, y and z) over pSize, and
   * drops the backup that this placement itself takes.
   */
  static void restore(@NotNull final File pBackup, @NotNull final IPos pCorner, @NotNull final Volumetric pSize) throws StorageException {
    if (!pBackup.isFile()) {
      throw new StorageException(StorageError.CONVERT_DEFAULT, "no backup: " + pBackup.getAbsolutePath());
    }
    final IPos pos = new Pos2(pCorner.getX(), pCorner.getY(), pCorner.getZ() + pSize.getZ() - 1);
    final Tuple<ITrackedPlaceStructure, File> placed = ((IPlaceStructure) ModServices.getWorldHolder()).placeStructure(pBackup, pos, Direction.POS_X_POS_Z, Mirror.NO_MIRROR, true);
    placed.getSecond().delete();
  }
}
