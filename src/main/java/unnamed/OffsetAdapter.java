/*
 * Forwards a ResultsView's content size to the owning ProjectListView, adding a fixed 340 to the
 * height, and reports layout id 0.
 */
package unnamed;

/**
 * Adapts the Size of a {@link ResultsView} to an offset
 */

class OffsetAdapter extends ResultsView {
  final ProjectListView owner;

  OffsetAdapter(ProjectListView owner,
                PosConstraint pLabelPos,
                MScroll pSP,
                Setting2 pSetting,
                boolean pLabels) {
    super(pLabelPos, pSP, pSetting, pLabels);
    this.owner = owner;
  }

  @Override
  public void setContentSize(int pWidth, int pHeight) {
    // For example, content of 800 by 500 gives preferred dimensions of 800 by 840.
    this.owner.setPreferredDimensions(pWidth, pHeight + 340);
  }

  @Override
  public int getLayoutId() {
    return 0;
  }
}
