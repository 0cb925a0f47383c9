package unnamed;

class FourthGroupItem extends MCombo {
  final SearchManager manager;
  final SearchResultsView view;

  FourthGroupItem(SearchResultsView view, Pos pos, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos);
  }

  @Override
  public void onReady() {
    // Once ready, this combo is added to the manager's blocks group.
    this.manager.blocks.addWidget(this);
  }
}
