/*
 * Drives the library pages of the side program in a fixed order, after it is started once with a
 * player logged in at 0, 64, 0. The tests share state: the local structure dropped in the first
 * test is placed in the second, where its placed entry is moved and then removed. The third test
 * adds a collection straight to storage. Pages are opened by clicking menu buttons by index, and
 * UI actions go through BrowseSearchTest.run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The library (gaps/7 §1.3): local structures, collections and creators, placed structures.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LibraryScreensTest {
  static final String SCHEMATICS = "stubs/web/s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/";

  /**
   * This runs once for the class, so page contents carry over from one ordered test to the next.
   */
  @BeforeAll
  static void start() throws Exception {
    SideProgram.start(null, true);
    SideProgram.logIn(0, 64, 0, 0.0F);
  }

  /**
   * get(0) fails if the page shows its hint instead of a list, which is the state checked at the
   * end of the third test.
   */
  static ResultsView list(LayeredViewPanel pPage) {
    return SideProgram.all(pPage, ResultsView.class).get(0);
  }

  @Test
  @Order(1)
  void droppedSchematicsBecomeLocalStructuresAndTheRestIsNamed() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[14].doClick());
    assertTrue(ViewManager.isCurrentView(ViewManager.localView));
    // A text file is dropped next to a schematic, so the drop has one file it cannot take.
    File notes = new File(SideProgram.home, "notes.txt");
    Files.writeString(notes.toPath(), "no structure");
    MButton add = SideProgram.all(ViewManager.localView, MButton.class).stream()
        .filter(b -> "addStrs".equals(b.getTitleKey())).findFirst().get();
    // Calls the drop listener with the file list directly, with no drag gesture.
    BrowseSearchTest.run(() -> ((FileDropTarget) add.getDropTarget()).listener
        .drop(List.of(new File(SCHEMATICS + "2020/03/oak-tower-101.schematic"), notes)));
    // Only the schematic becomes a local structure; the text file is named, in quotes, in the
    // NotAddedDialog.
    assertEquals(1, ServiceLocator.getLocalStorage().getLocals().size());
    assertEquals(1, list(ViewManager.localView).getItems().size());
    NotAddedDialog notAdded = SideProgram.shown(NotAddedDialog.class);
    assertNotNull(notAdded);
    assertTrue(SideProgram.all(notAdded, MTextArea.class).stream().anyMatch(t -> t.getText().contains("\"notes.txt\"")));
    BrowseSearchTest.run(notAdded::dispose);
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.localView, "info"));
    BaseDialog info = SideProgram.shown(BaseDialog.class);
    assertTrue(SideProgram.all(info, MTextArea.class).stream().anyMatch(t -> t.getText().equals(LangManager.get("te.localInfo"))));
    BrowseSearchTest.run(info::dispose);

    // a structure saved while the page is shown (as a scan does) shows up at once
    BrowseSearchTest.run(() -> {
      // run takes a Runnable, so the checked StorageException is rethrown as an AssertionError to
      // fail the test.
      try {
        ServiceLocator.getLocalStorage().addLocal(new File(SCHEMATICS + "2020/06/sand-well-102.schematic"));
      } catch (StorageException pE) {
        throw new AssertionError(pE);
      }
    });
    // The list grows to two without the page being opened again.
    assertEquals(2, list(ViewManager.localView).getItems().size());
  }

  @Test
  @Order(2)
  void aLocalStructureIsPlacedAndThenListedAsPlaced() throws Exception {
    PlacedTab local = (PlacedTab) list(ViewManager.localView).getItems().get(0);
    // Pressing the first component of the local structure from the first test opens the place page
    // with a LocalSchematic loaded.
    BrowseSearchTest.run(() -> BrowseSearchTest.press(local.getComponents().get(0)));
    assertTrue(ViewManager.isCurrentView(ViewManager.placeView));
    assertTrue(SideProgram.field(ViewManager.placeView, "place") instanceof LocalSchematic);
    assertFalse(ViewManager.placeView.getURI().contains(UriPath.ATTR_LOGGED_OUT.toString()));

    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.placeView, "plcStr"));
    // Placing finishes in the background: the test waits for one placement, then for the program
    // to go idle, before opening the placed page with button 10.
    SideProgram.await(() -> ServiceLocator.getProjectList().allPlaced().size() == 1);
    SideProgram.idle();
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[10].doClick());
    assertTrue(ViewManager.isCurrentView(ViewManager.placedView));
    assertEquals(1, list(ViewManager.placedView).getItems().size());

    // its menu leads to the reposition and remove pages with this entry chosen
    PlacedEntryItem item = (PlacedEntryItem) list(ViewManager.placedView).getItems().get(0);
    // The reposition item is found in the entry's right-click menu.
    MenuItem repos = menuItem(item.imageButton, "repos");
    BrowseSearchTest.run(repos::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.repositionView));
    assertEquals(ServiceLocator.getProjectList().allPlaced().get(0), ViewManager.repositionView.structure);
    // once moved, the page goes back to its list, which offers the moved entry alone
    HintTextField relativeX = (HintTextField) SideProgram.field(ViewManager.repositionView, "rotXField");
    BrowseSearchTest.run(() -> relativeX.setText("3"));
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.repositionView, "uptStr"));
    // It waits for both the cleared structure and the rebuilt list, since the page shows its list
    // only after the move.
    SideProgram.await(() -> ViewManager.repositionView.structure == null && !SideProgram.all(ViewManager.repositionView, ResultsView.class).isEmpty());
    assertEquals(1, list(ViewManager.repositionView).getItems().size());
    // the list's sort label ends before its combo
    MTextArea sortBy = SideProgram.all(ViewManager.repositionView, MTextArea.class).stream()
        .filter(t -> "sort".equals(t.getTitleKey())).findFirst().orElseThrow();
    // The label's right edge must not pass the combo's left edge.
    assertTrue(sortBy.getX() + sortBy.getWidth() <= ((MCombo) SideProgram.field(ViewManager.repositionView, "filterBox")).getX());
    BrowseSearchTest.run(() -> ViewManager.showView(ViewManager.placedView));
    // the moved entry, the one that still has its backup
    PlacedEntryItem again = null;
    // again stays null if no entry is enabled; if several are, the last one wins.
    for (Object entry : list(ViewManager.placedView).getItems()) {
      if (((PlacedEntry) SideProgram.field(entry, "placed")).isEnabled()) {
        again = (PlacedEntryItem) entry;
      }
    }
    MenuItem remove = menuItem(again.imageButton, "remove");
    BrowseSearchTest.run(remove::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.removeView));
    assertTrue(ViewManager.removeView.structure.isEnabled());
    // once removed, the page goes back to its list, now empty
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.removeView, "remStr"));
    // It waits for the list to come back, then it must be empty.
    SideProgram.await(() -> !SideProgram.all(ViewManager.removeView, ResultsView.class).isEmpty());
    assertTrue(list(ViewManager.removeView).getItems().isEmpty());
  }

  /** The item with that key of the context menu that a right click on pOn opens. */
  static MenuItem menuItem(java.awt.Component pOn, String pKey) throws Exception {
    // Goes through the mouse listeners for popup ones and matches menu items by their key field,
    // read with SideProgram.field; if nothing matches, it throws an AssertionError.
    for (java.awt.event.MouseListener l : pOn.getMouseListeners()) {
      if (l instanceof PopupMouseListener) {
        for (java.awt.Component c : ((PopupMouseListener) l).menu.getComponents()) {
          if (c instanceof MenuItem && pKey.equals(SideProgram.field(c, "key"))) {
            return (MenuItem) c;
          }
        }
      }
    }
    throw new AssertionError("no menu item " + pKey);
  }

  @Test
  @Order(3)
  void aCollectionAndItsCreatorAreListedAndFilteredByName() throws Exception {
    // Collection 2 is added straight to storage, not through a page.
    IndexedProject castle = ProjectData.getLocalProject(2);
    ServiceLocator.getStorageUnit().addProject(castle);
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[12].doClick());
    // Button 12 opens the collections page and button 13 the creators page, where the collection's
    // one creator shows as a CreatorTab.
    assertEquals(1, list(ViewManager.collectionsView).getResults().size());
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[13].doClick());
    assertEquals(1, list(ViewManager.creatorsView).getItems().size());
    assertTrue(list(ViewManager.creatorsView).getItems().get(0) instanceof CreatorTab);

    BrowseSearchTest.run(() -> SideProgram.menu().buttons[12].doClick());
    HintTextField filter = SideProgram.all(ViewManager.collectionsView, HintTextField.class).get(0);
    // A filter that matches no name empties the list; the clean button brings the entry back.
    BrowseSearchTest.run(() -> filter.setText("no such name"));
    assertTrue(list(ViewManager.collectionsView).getItems().isEmpty());
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.collectionsView, "clean"));
    assertEquals(1, list(ViewManager.collectionsView).getItems().size());

    // removed while shown: the page turns into its hint
    ServiceLocator.getStorageUnit().removeProject(castle);
    // Waits for the program to go idle, so the page has reacted to the removal before it is
    // checked.
    SideProgram.idle();
    assertTrue(SideProgram.all(ViewManager.collectionsView, ResultsView.class).isEmpty());
  }
}
