package unnamed;

class SecondGroupItem extends MCombo {
  final SearchManager manager;
  final SearchResultsView view;

  SecondGroupItem(SearchResultsView view, Pos pos, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos);
  }

  @Override
  public void onReady() {
    // Once removed from its view, this combo leaves the manager's area group.
    this.manager.area.remove(this);
  }
}
