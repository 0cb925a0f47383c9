package unnamed;

class ThirdGroupItem extends MCombo {
  final SearchManager manager;
  final SearchResultsView view;

  ThirdGroupItem(SearchResultsView view, Pos pos, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos);
  }

  @Override
  public void onReady() {
    // Once removed from its view, this combo leaves the manager's tags group.
    this.manager.tags.remove(this);
  }
}
