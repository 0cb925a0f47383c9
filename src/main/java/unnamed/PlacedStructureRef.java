package unnamed;

import java.io.Serializable;

/**
 * The structure with position
 */
public interface PlacedStructureRef extends Serializable {
  @NotNull IPos getStructure();

  @NotNull Volumetric getPosition();

  int getWidth();

  int getHeight();


}
