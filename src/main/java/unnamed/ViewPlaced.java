/*
 * Shows the placed structures list with a filter combo (all worlds or the current world) and a
 * sort combo (date or distance). Both selections are saved in fields. Each change asks ViewManager
 * to show the view again, and the next populate restores the combos from the saved indexes.
 * PlacedList reads both combos to choose and order its entries.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class ViewPlaced extends MISMView<Integer> {
  /**
   * Read by PlacedList.getItems2 to choose the list and its order.
   */
  MCombo sortBox;
  MCombo filterBox;
  /**
   * Selections kept across rebuilds of the view.
   */
  private int filterIndex = 0;
  private int sortIndex = 0;

  @Override
  protected void populate(Integer key) {
    final MPanel headerPanel = ViewUtil.createHeader(this, LangManager.get("te.plcStrs"));
    final PlacedList placedList = new PlacedList(this, PosConstraint.createFromParentSpecOnly(this, "||<>m<>,[[<105>p"), ViewManager.getLeftMenu());
    placedList.buildViewButtons(PosConstraint.createFromParentSpecOnly(headerPanel, "]]p<30>,]]p<5>"));
    placedList.buildPageButtons(PosConstraint.createFromParentSpecOnly(this, "||p,]]p<25>"));
    final FlowPanel mainPanel = new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<61>60", 1), 61, MStyleUtil.getColorForeground());
    final MPanel headerLine = new MPanel(PosConstraint.createFromParentSpecOnly(mainPanel, "||<30>M850<30>,||<>30<>"), MStyleUtil.getColorForeground());
    final int filterWidth = Util.getWidth(new String[]{LangManager.get("te.filter")}) + MStyleUtil.getMinFontSize();
    filterBox = new MCombo(PosConstraint.createFromParentSpecOnly(headerLine, "[[<" + filterWidth + ">p,||<>s<>")).title("filterAll", "curWrld");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p<>", filterBox)).setKey("filter");
    final MTextArea sortText = new MTextArea(PosConstraint.createFromSpec("H[]<30>p,||<>p<>", filterBox)).setKey("sort");
    sortBox = new MCombo(PosConstraint.createFromSpec("H[]p,||<>s<>", sortText)).title("dtPlc", "disStr");
    ViewUtil.addFilterSection(this, 121, PosConstraint.createFromSpec("[]m<>,||<>30<>", sortBox), placedList);
    final int placeEnabled = ServiceLocator.getWorldInfoManagerApi().isActive() ? 1 : 0;
    filterBox.setCellSize(0, placeEnabled);
    sortBox.setCellSize(0, placeEnabled);
    // The saved index is restored before the listener is attached, so restoring it does not
    // show the page again.
    filterBox.setSelectedIndex(filterIndex);
    filterBox.addItemListener(e -> {
      filterIndex = filterBox.getSelectedIndex();
      // Index 0 shows all worlds, which forces sorting back to index 0. Setting sortBox fires its
      // listener, so the page is shown again twice.
      if (filterIndex == 0) {
        sortBox.setSelectedIndex(0);
      }
      ViewManager.showViewWithData(this, -1);
    });
    sortBox.setSelectedIndex(sortIndex);
    // Sorting by distance (index 1) switches the filter to the current world, because PlacedList
    // ignores the sort under the all-worlds filter.
    sortBox.addItemListener(e -> {
      sortIndex = sortBox.getSelectedIndex();
      if (sortIndex == 1) {
        filterBox.setSelectedIndex(1);
      }
      ViewManager.showViewWithData(this, -1);
    });
    // Fills the list once both combos hold their restored values.
    placedList.refreshPage();
  }

  @Override
  public void afterDisplay(Integer pKey) {
    SwingUtilities.invokeLater(this::reload);
  }

  @Override
  public @NotNull String getURI() {
    String uri = UriPath.PRE_LIBRARY.toString() + UriPath.LIST + "placed/";
    return uri;
  }

  @Override
  public @NotNull ViewType getData() {
    return ViewType.VIEW_PLACED;
  }

  @Override
  public int getSize2() {
    return 10;
  }

  @Override
  public @NotNull Feature getFeature() {
    return Feature.RECENTLY_PLACED;
  }
}
