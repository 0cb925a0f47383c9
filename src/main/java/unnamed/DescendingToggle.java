package unnamed;

import javax.swing.ButtonGroup;

class DescendingToggle extends MRadio {
  final SearchManager manager;
  final SettingsView view;

  DescendingToggle(SettingsView view, Pos pos, ButtonGroup group, SearchManager manager) {
    this.view = view;
    this.manager = manager;
    super(pos, group);
  }

  @Override
  public void onReady() {
    // Once removed from its view, this radio leaves the manager's sort group.
    this.manager.sort.remove(this);
  }
}
