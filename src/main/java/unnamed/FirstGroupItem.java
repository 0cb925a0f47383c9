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
    // Once ready, this combo is added to the manager's searchAll group.
    this.manager.searchAll.addWidget(this);
  }
}
