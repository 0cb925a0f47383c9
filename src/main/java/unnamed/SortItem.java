package unnamed;

class SortItem extends MCombo {
  final SearchManager manager;
  final SettingsView view;

  SortItem(SettingsView view, Pos pos, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos);
  }

  @Override
  public void onReady() {
    // Once removed from its view, this combo leaves the manager's blocks (sort key) group.
    this.manager.blocks.remove(this);
  }
}
