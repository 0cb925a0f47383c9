/*
 * When Enter is pressed, searches in SEARCH_ALL mode with the owner's search bar text and sends
 * the results to the shared search results view, whichever tab is selected.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.NotNull;

class SearchKeyListener extends KeyAdapter
{
    final SearchResultsView owner;

    SearchKeyListener(SearchResultsView owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyPressed(final @NotNull KeyEvent pEvent)
    {
        if (pEvent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            ViewManager.searchManager.search(ViewManager.searchResultsView, owner.searchBar.getText(), ESearchMode.SEARCH_ALL);
        }
    }
}
