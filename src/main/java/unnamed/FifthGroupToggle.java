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
    // Once removed from its view, this radio leaves the manager's sort group.
    this.manager.sort.remove(this);
  }
}
