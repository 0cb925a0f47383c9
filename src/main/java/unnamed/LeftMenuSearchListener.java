/*
 * Starts a SEARCH_ALL search into the search results view when Enter is pressed, unless the field
 * still shows its hint text, so an untouched field never searches; all other keys are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.NotNull;

class LeftMenuSearchListener extends KeyAdapter {
  final LeftMenu menu;
  
  LeftMenuSearchListener(LeftMenu leftMenu) {
    this.menu = leftMenu;
  }
  
  @Override
  public void keyPressed(@NotNull KeyEvent pE) {
    if (pE.getKeyCode() == KeyEvent.VK_ENTER && !menu.searchField.getText().equals(menu.searchField.getHintText())) {
      ViewManager.searchManager.search(ViewManager.searchResultsView, menu.searchField.getText(), ESearchMode.SEARCH_ALL);
    }
  }
}
