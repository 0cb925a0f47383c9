package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The mod's repositioner: takes the placed blocks as they are now, puts the old backup back, then
 * places the blocks again at the new corner, turned and mirrored, with a new backup.
 */
public class DefaultReposStructure implements ReposStructureRemote {
  @Override
  public @NotNull File reposition(@NotNull final StructureTracking pTracking, @NotNull final ReposSource pBackup,
                                  @NotNull final ReposTarget pRepos, @NotNull final FilterInput pFilterInput,
                                  @NotNull final IPos pCorner, final int pStepX, final int pStepZ, final boolean pSmoothTranslation) throws StorageException {
    final Volumetric size = pTracking.getPosition();
    final File blocks;
    try {
      // named after the structure, which names the new backup
      blocks = new File(Files.createTempDirectory("repos").toFile(), pBackup.getLabel() + SchematicUtil.FILE_EXTENSION);
    } catch (final IOException pE) {
      throw new StorageException(StorageError.COMPOUND, "temporary file", pE);
    }
    try {
      DefaultScanStructure.save(pBackup.getCorner(), size, Offset.ORIGIN, blocks);
      DefaultRemoveStructure.restore(pBackup.getFile(), pBackup.getCorner(), size);
      // The saved blocks lie as placed; they turn by the difference of the two rotations.
      final int turns = ((pFilterInput.getRotation() - pBackup.getRotation()) % 4 + 4) % 4;
      final int sizeZ = turns % 2 == 0 ? size.getZ() : size.getX();
      final IPos pos = new Pos2(pCorner.getX(), pCorner.getY(), pCorner.getZ() + sizeZ - 1);
      final Mirror mirror = Mirror.of(pFilterInput.isMirrorX(), pFilterInput.isMirrorY(), pFilterInput.isMirrorZ());
      return ((IPlaceStructure) ModServices.getWorldHolder()).placeStructure(blocks, pos, Direction.fromRotation(turns), mirror, pSmoothTranslation).getSecond();
    } finally {
      blocks.delete();
      blocks.getParentFile().delete();
    }
  }
}
