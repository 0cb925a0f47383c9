package unnamed;

class AreaItem extends MCombo {
  final SearchManager manager;
  final SettingsView view;

  AreaItem(SettingsView view, Pos pos, SearchManager manager) {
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
