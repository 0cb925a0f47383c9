/*
 * Starts a search-all query from the browse search field when Enter is pressed. It uses the same
 * manager and results view as the search button, and does nothing while the field shows its hint
 * text.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener2 extends KeyAdapter {
  SearchKeyListener2(BrowseView browseView, HintTextField hintTextField) {
    owner = browseView;
    searchField = hintTextField;
  }

  final HintTextField searchField;
  
  final BrowseView owner;

  @Override
  public void keyPressed(@NotNull KeyEvent e) {
    // Other keys and Enter on hint-only text are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER &&
        !searchField.getText().equals(searchField.getHintText())) {
      ViewManager.searchManager.search(ViewManager.searchResultsView, searchField.getText(), ESearchMode.SEARCH_ALL);
    }
  }
}
