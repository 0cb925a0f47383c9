/*
 * A results list for the search results view. It sizes the view around its content, narrows itself
 * while the search settings side is visible, passes the current query to shown items, and shows a
 * hint pane of links when there are no results. onEmpty and onNotEmpty share the view's selection
 * pane: onEmpty creates it on first use and shows it, and onNotEmpty hides it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;

class SearchResultsPanel extends ResultsView {
  final SearchResultsView view;

  SearchResultsPanel(SearchResultsView view, PosConstraint pos, MScroll scrollPane, Setting2 setting, boolean flag) {
    this.view = view;
    super(pos, scrollPane, setting, flag);
  }

  @Override
  public void setContentSize(int width, int height) {
    // Width is never below the toolbar width, and height gets 215 extra, e.g. 400 gives 615.
    this.view.setPreferredDimensions(Math.max(width, this.view.findWidth), height + 215);
  }

  @Override
  public int getLayoutId() {
    // The layout id is the current value of the manager's blocks combo group, so a different
    // selection in that group gives a different id.
    return ViewManager.searchManager.blocks.getValue();
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // While the side panel is visible, 300 pixels are held back for it, e.g. width 1000 becomes
    // 700.
    if (this.view.searchSetVisible) {
      width -= 300;
    }

    super.setBounds(x, y, width, height);
  }

  @Override
  protected void onItemsShown(@NotNull List<PageListener> items) {
    if (items == null) {
      throwNullArgument(0);
    }

    // With no query, items are shown unfiltered; otherwise each item is given the same query
    // string.
    if (ViewManager.searchManager.getQuery() != null) {
      Iterator<PageListener> iterator = items.iterator();

      while (iterator.hasNext()) {
        PageListener item = iterator.next();
        item.onFilter(ViewManager.searchManager.getQuery());
      }
    }

  }

  @Override
  protected void onEmpty() {
    // The pane and its link listener are built only once and then reused, so later empty results
    // just refresh its text and show it.
    if (this.view.selection == null) {
      this.view.selection = (new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(this.view, "||p,||p")));
      this.view.selection.addHyperlinkListener((event) -> {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          String description = event.getDescription();
          // Link descriptions lead to the project lists view, to a search for all or for random
          // entries, or to a random search over the manager's searchAll, area and tags groups.
          if (description.equals("mguiStrList")) {
            ViewManager.showView(ViewManager.projectListsView);
          } else if (description.equals("mguiAllStrs")) {
            ViewManager.searchManager.search(ViewManager.searchResultsView, "[all]", ESearchMode.SEARCH_ALL);
          } else if (description.equals("mguiRdmStrs")) {
            ViewManager.searchManager.search(ViewManager.searchResultsView, "[random]", ESearchMode.SEARCH_ALL);
          } else if (description.equals("mguiRdmSearch")) {
            Search.rdmSearch("", ViewManager.searchManager.searchAll, ViewManager.searchManager.area, ViewManager.searchManager.tags);
          }
        }

      });
    }

    this.view.selection.setFormattedTextKey("noSearchRes", ViewManager.searchManager.getQuery());
    this.view.selection.setVisible(true);
  }

  @Override
  protected void onNotEmpty() {
    if (this.view.selection != null) {
      this.view.selection.setVisible(false);
    }

  }

  /**
   * Ignores index and always throws IllegalArgumentException with a fixed message.
   */
  private static void throwNullArgument(int index) {
    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "pSearchRes", "de/dravonor/ism/views/MViewSearchRes$2", "highlight");
    throw new IllegalArgumentException(message);
  }
}
