package unnamed;

class FirstGroupItem extends MCombo {
  final SearchManager manager;
  final SearchResultsView view;

  FirstGroupItem(SearchResultsView view, Pos pos, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos);
  }

  @Override
  public void onReady() {
    // Once removed from its view, this combo leaves the manager's searchAll group.
    this.manager.searchAll.remove(this);
  }
}
