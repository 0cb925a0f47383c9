package unnamed;

import java.util.List;

/**
 * find is annotated never to return null.
 */
public interface ProjectList3 extends IInitializable {

  @NotNull List<PlacedEntry> allPlaced();

  /**
   * Returns the store responsible for the given world info
   */
  @NotNull
  ProjectStore getPlacedWorld(@NotNull WorldInfo pWI);


}
