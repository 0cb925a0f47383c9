/*
 * Drives the started program through its browse and search views. run executes an action on the
 * event thread and then waits with SideProgram.idle, link and press imitate a hyperlink click and
 * a mouse press, and shown reads the ids in the results grid. All tests share the static views,
 * settings and search manager, and none resets them, so a test can see what an earlier one left,
 * such as the search mode. The catalogue holds four projects, one of them the collection Castle
 * Set, and two creators.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Browse and search (gaps/7 §1.2 B, S): the catalogue of the stand-in has four projects (Stone
 * House, Oak Tower, the collection Castle Set, Sand Well) and two creators.
 */
class BrowseSearchTest {

  @BeforeAll
  static void start() throws Exception {
    SideProgram.start(null, true);
  }

  /**
   * onEdt takes a value-returning task, so the action is wrapped to return null; idle then runs on
   * the test thread.
   */
  static void run(Runnable pAction) throws Exception {
    SideProgram.onEdt(() -> {
      pAction.run();
      return null;
    });
    SideProgram.idle();
  }

  /**
   * The URL is null, so the link key travels only as the event's description.
   */
  static void link(HyperlinkEditor pPane, String pLink) {
    pPane.fireHyperlinkUpdate(new HyperlinkEvent(pPane, HyperlinkEvent.EventType.ACTIVATED, null, pLink));
  }

  /**
   * A primary-button press at (1, 1) with one click and no popup trigger, dispatched straight to
   * the component.
   */
  static void press(Component pOn) {
    pOn.dispatchEvent(new MouseEvent(pOn, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
  }

  /**
   * Matches the whole text exactly and takes the first such text area in the container.
   */
  static MTextArea text(Component pIn, String pText) {
    return SideProgram.all((java.awt.Container) pIn, MTextArea.class).stream().filter(t -> pText.equals(t.getText()))
        .findFirst().orElseThrow(() -> new AssertionError("no text " + pText));
  }

  /** The shown results: project ids and, for creators, "c" + creator id. */
  static List<String> shown() throws Exception {
    // Reads each item's private id field reflectively; the "c" prefix keeps creator 0 apart from
    // project 0.
    final List<String> ids = new ArrayList<>();
    for (PageListener item : ViewManager.searchResultsView.getResultsGrid().getItems()) {
      ids.add((item instanceof CreatorTab ? "c" : "") + SideProgram.field(item, "id"));
    }
    return ids;
  }

  @Test
  void theBrowsePageSearchesListsAllAndPicksAtRandom() throws Exception {
    run(() -> ViewManager.showView(ViewManager.browseView));
    HintTextField field = SideProgram.all(ViewManager.browseView, HintTextField.class).get(0);
    run(() -> {
      field.setText("house");
      ViewManager.browseView.searchButton.doClick();
    });
    // Only Stone House matches "house", so the grid holds project 0 and the count label starts
    // with 1.
    assertTrue(ViewManager.isCurrentView(ViewManager.searchResultsView));
    assertEquals(List.of("0"), shown());
    assertTrue(ViewManager.searchResultsView.computeHeight().getText().startsWith("1 results in "));
    // the left menu's field shows the query
    assertEquals("house", SideProgram.menu().getSearchField().getText());

    HyperlinkEditor links = SideProgram.all(ViewManager.browseView, HyperlinkEditor.class).get(0);
    // The all-projects link lists every project and creator: four plus two gives six.
    run(() -> link(links, "mguiAllStrs"));
    assertEquals(6, shown().size());
    assertTrue(shown().containsAll(List.of("0", "1", "2", "3", "c0", "c1")));

    run(() -> ViewManager.showView(ViewManager.browseView));
    run(() -> {
      field.setText("stone");
      link(links, "mguiRdmSearch");
    });
    // a project or a creator that matches: Stone House, Castle Set (tagged stone) or Stone Mason
    if (ViewManager.isCurrentView(ViewManager.projectView)) {
      // Castle Set is id 2, so the random pick may land on project 0 or 2.
      assertTrue(List.of(0, 2).contains(ViewManager.projectView.project.getPID()));
    } else {
      assertTrue(ViewManager.isCurrentView(ViewManager.creatorView));
      assertEquals("Stone Mason", text(ViewManager.creatorView, "Stone Mason").getText());
    }
  }

  @Test
  void theResultsPageSearchesAgainAndItsTabsLimitTheKind() throws Exception {
    SearchResultsView page = ViewManager.searchResultsView;
    run(() -> {
      page.searchBar.setText("stone");
      SideProgram.enter(page.searchBar);
    });
    assertEquals("stone", ViewManager.searchManager.getQuery());
    // In the all mode "stone" finds Stone House, Castle Set and Stone Mason, three results.
    assertEquals(3, shown().size());
    HorizontalMenuButton[] tabs = ((HorizontalMenu) SideProgram.field(page, "showButtons")).getButtons();
    // Tab 3 limits the results to creators and tab 1 to structures; each switch also changes the
    // page URI.
    run(() -> tabs[3].doClick());
    assertEquals(ESearchMode.SEARCH_CRES, ViewManager.searchManager.getMode());
    assertTrue(page.getURI().endsWith("search/creators/"));
    assertTrue(shown().stream().allMatch(id -> id.startsWith("c")));
    run(() -> tabs[1].doClick());
    assertTrue(shown().stream().noneMatch(id -> id.startsWith("c")));
    assertTrue(page.getURI().endsWith("search/structures/"));
  }

  @Test
  void theSearchSettingsSortAndPageTheResults() throws Exception {
    SearchResultsView page = ViewManager.searchResultsView;
    run(() -> {
      ViewManager.searchManager.search(page, "[all]", ESearchMode.SEARCH_STRS);
      SideProgram.all(page, OffsetBoundsPanel.class).get(0).doClick();
    });
    assertTrue(((Component) SideProgram.field(page, "settingsPanel")).isVisible());
    List<String> descending = shown();
    // Turning off the descending radio must give the same list reversed, which holds only while no
    // two shown projects share a sort value.
    run(() -> SideProgram.all(page, MRadio.class).stream().filter(r -> "ascs".equals(r.getTitleKey())).findFirst().get().doClick());
    assertFalse(ViewManager.searchManager.sort.isSelected());
    List<String> ascending = shown();
    java.util.Collections.reverse(ascending);
    assertEquals(descending, ascending);

    // Index 4 of this group becomes the manager's blocks value, the sort key.
    run(() -> SideProgram.all(page, FourthGroupItem.class).get(0).setSelectedIndex(4));
    assertEquals(4, ViewManager.searchManager.blocks.getValue());
    run(() -> Settings.resQuantity.setValue(25));
    assertEquals(25, SideProgram.all(page, MSlider.class).get(0).getValue());
    // The default-settings button resets sort key, direction and result quantity together.
    run(() -> SideProgram.click(page, "defSet"));
    assertEquals(0, ViewManager.searchManager.blocks.getValue());
    assertTrue(ViewManager.searchManager.sort.isSelected());
    assertEquals(50, Settings.resQuantity.getValue());

    ResultsView grid = page.getResultsGrid();
    run(() -> {
      grid.pageSize = 2;
      grid.refreshPage();
    });
    // Rounds up: five results with two per page give (5 + 1) / 2 = 3 pages.
    int pages = (grid.getResults().size() + 1) / 2;
    assertEquals("Page 1 of " + pages, grid.pageLabel.getText());
    run(() -> {
      // Clicking next one time fewer than the page count lands on the last page, where next is
      // disabled.
      for (int i = 1; i < pages; i++) {
        grid.nextButton.doClick();
      }
    });
    assertEquals("Page " + pages + " of " + pages, grid.pageLabel.getText());
    assertFalse(grid.nextButton.isEnabled());

    boolean list = Settings.viewRes.getValue();
    // Whichever mode is set, the clicked button must flip the viewRes setting.
    run(() -> (list ? (MRadio) SideProgram.all(page, ListViewButton.class).get(0) : SideProgram.all(page, GridViewButton.class).get(0)).doClick());
    assertEquals(!list, Settings.viewRes.getValue());
  }

  @Test
  void anEmptyResultOffersTheProjectLists() throws Exception {
    run(() -> ViewManager.searchManager.search(ViewManager.searchResultsView, "no such thing", ESearchMode.SEARCH_ALL));
    // An empty result shows the selection pane instead, with four links, the first of which opens
    // the project lists.
    assertTrue(shown().isEmpty());
    HyperlinkEditor empty = ViewManager.searchResultsView.getSelection();
    assertTrue(empty.isVisible());
    for (String link : new String[] {"mguiStrList", "mguiAllStrs", "mguiRdmStrs", "mguiRdmSearch"}) {
      assertTrue(empty.getText().contains(link), link);
    }
    run(() -> link(empty, "mguiStrList"));
    assertTrue(ViewManager.isCurrentView(ViewManager.projectListsView));
  }

  @Test
  void aResultOpensItsProjectItsCreatorAndItsTags() throws Exception {
    run(() -> ViewManager.searchManager.search(ViewManager.searchResultsView, "house", ESearchMode.SEARCH_ALL));
    ResultDetailItem item = (ResultDetailItem) ViewManager.searchResultsView.getResultsGrid().getItems().get(0);
    // The item's image opens its project page; pressing a tag then searches for it, and pressing
    // the creator opens the creator page.
    run(() -> item.imageButton.doClick());
    assertTrue(ViewManager.isCurrentView(ViewManager.projectView));
    assertEquals("Stone House", ViewManager.projectView.project.getTitle());
    assertTrue(ViewManager.projectView.getURI().startsWith("browse/view/project/"));

    run(() -> press(text(ViewManager.projectView, "medieval")));
    assertTrue(ViewManager.isCurrentView(ViewManager.searchResultsView));
    assertEquals("medieval", ViewManager.searchManager.getQuery());

    run(() -> ViewManager.showProjectView(ProjectData.getProject(0)));
    run(() -> press(text(ViewManager.projectView, "Stone Mason")));
    assertTrue(ViewManager.isCurrentView(ViewManager.creatorView));
    assertTrue(ViewManager.creatorView.getURI().startsWith("browse/view/creator/"));
    assertEquals("Stone Mason", text(ViewManager.creatorView, "Stone Mason").getText());
  }
}
