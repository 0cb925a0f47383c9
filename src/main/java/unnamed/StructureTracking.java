package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * The structure with position
 */
public interface StructureTracking extends Serializable {
  // the backup of the box the structure was placed in
  @NotNull File getFile();

  @NotNull IPos getStructure();

  @NotNull Volumetric getPosition();

  int getWidth();

  int getHeight();


}
