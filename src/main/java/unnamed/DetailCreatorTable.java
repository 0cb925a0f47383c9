/*
 * Result table on the creator detail page that places itself 405 pixels below the owner's
 * iconBottom. It also sizes the creator view so the whole page, including the banner offset, fits.
 */
package unnamed;

class DetailCreatorTable extends ResultsView {
  DetailCreatorTable(DetailCreatorView detailCreatorView, PosConstraint posConstraint, MScroll mScroll, Setting2 setting2, boolean flag) {
    super(posConstraint, mScroll, setting2, flag);
    owner = detailCreatorView;
  }
  
  final DetailCreatorView owner;

  @Override
  public void setContentSize(int horGap, int verGap) {
    // Width is at least 740; with iconBottom 373 and verGap 100 the height is 373 + 460 + 100 =
    // 933.
    ViewManager.creatorView.setPreferredDimensions(Math.max(740, horGap), owner.iconBottom + 460 + verGap);
  }
  
  @Override
  public int getLayoutId() {
    return 0;
  }
  
  @Override
  public void setBounds(int x, int y, int width, int height) {
    // The incoming y is ignored, so the table moves whenever iconBottom changes.
    super.setBounds(x, owner.iconBottom + 405, width, height);
  }
}
