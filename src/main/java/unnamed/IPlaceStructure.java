package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Places one structure file in the world and reports its progress.
 */
public interface IPlaceStructure {
    /**
     * @return the placement's times and counts, and the backup of the area it was placed in
     */
    @NotNull
    Tuple<ITrackedPlaceStructure, File> placeStructure(@NotNull File pStructureFile, @NotNull IPos pPos, @NotNull Direction pDirection, @NotNull Mirror pMirror, boolean pPlaceAir) throws StorageException;

    @NotNull
    IPlaceStructureProgress getProgress();

    @NotNull
    PlaceType getPlaceType();
}
