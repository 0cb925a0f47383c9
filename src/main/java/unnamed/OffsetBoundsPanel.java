/*
 * A toggle in the search results view whose y coordinate is passed through the left menu's clampY
 * with 51 before the bounds are applied.
 */
package unnamed;

class OffsetBoundsPanel extends ToggleComp {
  final SearchResultsView view;

  OffsetBoundsPanel(SearchResultsView view, Pos pos, boolean flag) {
    this.view = view;
    super(pos, flag);
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, ViewManager.getLeftMenu().clampY(51, y), width, height);
  }
}
