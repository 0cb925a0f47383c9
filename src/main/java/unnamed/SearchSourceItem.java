package unnamed;

class SearchSourceItem extends MCombo {
  final SearchManager manager;
  final SettingsView view;

  SearchSourceItem(SettingsView view, Pos pos, SearchManager manager) {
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
