package unnamed;

import java.util.List;

/**
 * find is annotated never to return null.
 */
public interface ProjectList3 extends IInitializable {

  @NotNull List<PlacedEntry> getEntries();

  /**
   * Returns the store responsible for the given world info
   */
  @NotNull
  ProjectStore find(@NotNull WorldInfo pWI);


}
