/*
 * Builds the browse start page: an app icon, a search field below it with a search button placed
 * beside it, and a block of hyperlinks under the field. A search can start from the button, from
 * Enter in the field (via SearchKeyListener2), or from a link. Each of these sends its query to
 * the shared search manager in search-all mode, except the random-search link, which calls
 * Search.rdmSearch. The button is enabled only while the field's text differs from its hint text.
 * populate adds nothing, and afterDisplay queues a reload on the Swing event thread.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

public class BrowseView extends MISMView<Integer> {

  /**
   * Assigned in initialize only after the search field exists, so CenteredSearchField must
   * tolerate it being null during early layout.
   */
  MButton searchButton;

  @Override
  public void initialize() {
    ImageIcon icon = ImgUtil.getAppIcon("str_explorer");
    OffsetIconField mPictureLabel = new OffsetIconField(this, PicPos.fromComponent(this, "||p,||p"), icon);

    // The field's horizontal offset is the icon width plus 45, so with a 128-pixel icon it sits
    // 173 pixels from the picture.
    HintTextField mSearchField = new CenteredSearchField(this, PosConstraint.createFromSpec("||" + (icon.getIconWidth() + 45) + ",[]30", mPictureLabel)).withTitleKey("search");

    mSearchField.addListenerWith(e -> {
      // Comparing against the hint keeps the button disabled while the field only shows its hint.
      boolean enable = !mSearchField.getText().equals(mSearchField.getHintText());
      searchButton.setEnabled(enable);
    }, true);

    mSearchField.addKeyListener(new SearchKeyListener2(this, mSearchField));

    // The button is laid out relative to the search field and searches with the field's current
    // text.
    searchButton = new MButton(PosConstraint.createFromSpec("[]p,||30", mSearchField))
      .addAction(actionEvent -> ViewManager.searchManager.search(ViewManager.searchResultsView, mSearchField.getText(), ESearchMode.SEARCH_ALL))
      .title("search");

    searchButton.getPreferredWidth2();
    // Starts disabled; only the field listener above turns it on once real text is entered.
    searchButton.setEnabled(false);

    new HyperlinkEditor(PosConstraint.createFromSpec("V||p,[]p", mSearchField)).setTextKey("browseAlt").addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        String data = e.getDescription();
        // The link descriptions select the action: the all and random links first write their
        // query into the field and then search for it.
        if (data.equals("mguiAllStrs")) {
          mSearchField.withText("[all]");
          ViewManager.searchManager.search(ViewManager.searchResultsView, "[all]", ESearchMode.SEARCH_ALL);
        }
        else if (data.equals("mguiRdmStrs")) {
          mSearchField.withText("[random]");
          ViewManager.searchManager.search(ViewManager.searchResultsView, "[random]", ESearchMode.SEARCH_ALL);
        }
        else if (data.equals("mguiRdmSearch")) {
          // Uses this page's field first; an empty field or one showing its hint counts as no
          // query.
          String mText = mSearchField.getText();
          if ((mText.isEmpty() ||
               mText.equals(mSearchField.getHintText()))) {
            // fall back to the search field of the left menu
            HintTextField searchField = ServiceLocator.getViewManager().getLeftMenu().getSearchField();
            String searchStr = searchField.getText();

            // The left menu's hint text is treated as an empty query, so the random search then
            // runs with "".
            if (searchStr.equals(searchField.getHintText()))
              searchStr = "";

            mText = searchStr;
          }
          SearchManager searchManager = ViewManager.searchManager;
          // Passes the search manager's current searchAll, area and tags state along with the
          // query.
          Search.rdmSearch(mText, searchManager.searchAll, searchManager.area, searchManager.tags);
        }
      }
    });

    setPreferredDimensions(750, 200);
  }

  @Override
  protected void populate(Integer ignore) {
    // nothing to do
  }

  @Override
  public void afterDisplay(Integer integer) {
    SwingUtilities.invokeLater(this::reload);
  }

  @NotNull
  @Override
  public String getURI() {
    return UriPath.PRE_BROWSE + "start-page/";
  }

  @Override
  public int getSize2() {
    return 0;
  }

  @NotNull
  @Override
  public ViewType getData() {
    return ViewType.VIEW_BROWSE;
  }
}
