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
    // Once removed from its view, this combo leaves the manager's blocks group.
    this.manager.blocks.remove(this);
  }
}
