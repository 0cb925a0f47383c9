package unnamed;

import java.io.File;

/**
 * Writes a scanned region to a structure file.
 */
public interface StructureSaver {

  void saveStructure(@NotNull File pStructureFile, @NotNull String pOriginalLabel, @NotNull IPos pPos, @NotNull Volumetric pDim, int pDepth);
}
