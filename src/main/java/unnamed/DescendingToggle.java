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
    // Once ready, this radio is registered with the manager's sort so it follows the direction.
    this.manager.sort.register(this);
  }
}
