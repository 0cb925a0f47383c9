package unnamed;

import java.io.File;

/**
 * Side-program service that places a structure file in the world over RMI.
 */
public interface PlaceStructureService extends IInitializable {
  /**
   * @return the backup of the area the structure was placed in, or null if the placement failed
   */
  @Nullable File placeStructure(@NotNull File pStructureFile, @NotNull IPos pPos, @NotNull Direction pDirection, @NotNull Mirror pMirror, boolean pPlaceAir, @NotNull String pURL) throws StorageException;
}
