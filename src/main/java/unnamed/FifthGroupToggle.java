package unnamed;

import javax.swing.ButtonGroup;

class FifthGroupToggle extends MRadio {
  final SearchManager manager;
  final SearchResultsView view;

  FifthGroupToggle(SearchResultsView view, Pos pos, ButtonGroup group, SearchManager manager) {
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
