package unnamed;

class NumBlockItem extends MCombo {
  final SearchManager manager;
  final SettingsView view;

  NumBlockItem(SettingsView view, Pos pos, SearchManager manager) {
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
