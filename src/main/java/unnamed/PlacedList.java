/*
 * Supplies the entries and sizing for the placed structures list. getItems2 reads the owning
 * ViewPlaced's combos: filter index 0 returns every placed entry; any other index returns the
 * current world's entries, sorted by date or by distance.
 */
package unnamed;

import java.util.List;

class PlacedList extends PlacedResultView {
  final ViewPlaced owner;

  PlacedList(ViewPlaced pOwner, PosConstraint pPosConstraint, MScroll pMenu) {
    super(pPosConstraint, pMenu);
    owner = pOwner;
  }

  @Override
  public void setContentSize(int pWidth, int pHeight) {
    // Width is at least 500 and 185 is added to the height, so content of 420 by 300 asks for 500
    // by 485.
    owner.setPreferredDimensions(Math.max(pWidth, 500), pHeight + 185);
  }

  @Override
  public @NotNull List<PlacedEntry> getItems2() {
    List<PlacedEntry> placed;
    if (owner.filterBox.getSelectedIndex() == 0) {
      placed = ServiceLocator.getProjectList().allPlaced();
      return placed;
    } else {
      final PlacedSorting sortMode = (owner.sortBox.getSelectedIndex() == 0) ? PlacedSorting.SORT_DATE : PlacedSorting.SORT_DISTANCE;
      final WorldInfo worldInfo = ServiceLocator.getWorldInfoManagerApi().getWorldInfo();
      //noinspection ConstantConditions
      placed = ServiceLocator.getProjectList().getPlacedWorld(worldInfo).getPlaceds(sortMode, false);
      return placed;
    }
  }
}
