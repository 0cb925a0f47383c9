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
    // Once ready, this combo is added to the manager's area group.
    this.manager.area.addWidget(this);
  }
}
