/*
 * Search field for the browse page that moves itself left by half of the search button's offset
 * plus west gap, so the field and button sit centered as a pair.
 */
package unnamed;

class CenteredSearchField extends HintTextField {
  CenteredSearchField(BrowseView browseView, Pos posConstraint) {
    super(posConstraint);
    owner = browseView;
  }

  final BrowseView owner;

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // shift left so that field and search button are centered together
    if (owner.searchButton != null &&
        owner.searchButton.getLayoutNode() != null) {
      // Integer division truncates; with a button layout x of 80 and a west gap of 30, x moves by
      // -110/2 = -55.
      x += (-owner.searchButton.getLayoutX() - ((PosConstraint) owner.searchButton.getLayoutNode()).getWestGap()) / 2;
    }
    super.setBounds(x, y, width, height);
  }
}
