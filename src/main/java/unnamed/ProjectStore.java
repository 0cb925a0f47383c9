/*
 * Contract for a store of placed entries: add them, list them plain or sorted, test a world info
 * and close it.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface ProjectStore {

  void close();

  void add(@NotNull PlacedEntry pPL);


  boolean contains(@NotNull final WorldInfo pWI);

  @NotNull List<PlacedEntry> getPlaceds(@NotNull final PlacedSorting pConstruct,
                                   boolean pSearchSimple);

  @NotNull
  File getFile2();

  @NotNull List<PlacedEntry> getEntries();
}
