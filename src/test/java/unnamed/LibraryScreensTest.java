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

  @BeforeAll
  static void start() throws Exception {
    SideProgram.start(null, true);
    SideProgram.logIn(0, 64, 0, 0.0F);
  }

  static ResultsView list(LayeredViewPanel pPage) {
    return SideProgram.all(pPage, ResultsView.class).get(0);
  }

  @Test
  @Order(1)
  void droppedSchematicsBecomeLocalStructuresAndTheRestIsNamed() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[14].doClick());
    assertTrue(ViewManager.isCurrentView(ViewManager.repositionView));
    File notes = new File(SideProgram.home, "notes.txt");
    Files.writeString(notes.toPath(), "no structure");
    MButton add = SideProgram.all(ViewManager.repositionView, MButton.class).stream()
        .filter(b -> "addStrs".equals(b.getTitleKey())).findFirst().get();
    BrowseSearchTest.run(() -> ((FileDropTarget) add.getDropTarget()).listener
        .drop(List.of(new File(SCHEMATICS + "2020/03/oak-tower-101.schematic"), notes)));
    assertEquals(1, ServiceLocator.getLocalStorage().getLocals().size());
    assertEquals(1, list(ViewManager.repositionView).getItems().size());
    NotAddedDialog notAdded = SideProgram.shown(NotAddedDialog.class);
    assertNotNull(notAdded);
    assertTrue(SideProgram.all(notAdded, MTextArea.class).stream().anyMatch(t -> t.getText().contains("\"notes.txt\"")));
    BrowseSearchTest.run(notAdded::dispose);
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.repositionView, "info"));
    BaseDialog info = SideProgram.shown(BaseDialog.class);
    assertTrue(SideProgram.all(info, MTextArea.class).stream().anyMatch(t -> t.getText().equals(LangManager.get("te.localInfo"))));
    BrowseSearchTest.run(info::dispose);

    // a structure saved while the page is shown (as a scan does) shows up at once
    BrowseSearchTest.run(() -> {
      try {
        ServiceLocator.getLocalStorage().addLocal(new File(SCHEMATICS + "2020/06/sand-well-102.schematic"));
      } catch (StorageException pE) {
        throw new AssertionError(pE);
      }
    });
    assertEquals(2, list(ViewManager.repositionView).getItems().size());
  }

  @Test
  @Order(2)
  void aLocalStructureIsPlacedAndThenListedAsPlaced() throws Exception {
    PlacedTab local = (PlacedTab) list(ViewManager.repositionView).getItems().get(0);
    BrowseSearchTest.run(() -> BrowseSearchTest.press(local.getComponents().get(0)));
    assertTrue(ViewManager.isCurrentView(ViewManager.recentView));
    assertTrue(SideProgram.field(ViewManager.recentView, "place") instanceof LocalSchematic);
    assertFalse(ViewManager.recentView.getURI().contains(UriPath.ATTR_LOGGED_OUT.toString()));

    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.recentView, "plcStr"));
    SideProgram.await(() -> ServiceLocator.getProjectList().allPlaced().size() == 1);
    SideProgram.idle();
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[10].doClick());
    assertTrue(ViewManager.isCurrentView(ViewManager.removeView));
    assertEquals(1, list(ViewManager.removeView).getItems().size());

    // its menu leads to the reposition and remove pages with this entry chosen
    PlacedEntryItem item = (PlacedEntryItem) list(ViewManager.removeView).getItems().get(0);
    MenuItem repos = menuItem(item.imageButton, "repos");
    BrowseSearchTest.run(repos::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.collectionView));
    assertEquals(ServiceLocator.getProjectList().allPlaced().get(0), ViewManager.collectionView.structure);
    // once moved, the page goes back to its list, which offers the moved entry alone
    HintTextField relativeX = (HintTextField) SideProgram.field(ViewManager.collectionView, "rotXField");
    BrowseSearchTest.run(() -> relativeX.setText("3"));
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.collectionView, "uptStr"));
    SideProgram.await(() -> ViewManager.collectionView.structure == null && !SideProgram.all(ViewManager.collectionView, ResultsView.class).isEmpty());
    assertEquals(1, list(ViewManager.collectionView).getItems().size());
    // the list's sort label ends before its combo
    MTextArea sortBy = SideProgram.all(ViewManager.collectionView, MTextArea.class).stream()
        .filter(t -> "sort".equals(t.getTitleKey())).findFirst().orElseThrow();
    assertTrue(sortBy.getX() + sortBy.getWidth() <= ((MCombo) SideProgram.field(ViewManager.collectionView, "filterBox")).getX());
    BrowseSearchTest.run(() -> ViewManager.showView(ViewManager.removeView));
    // the moved entry, the one that still has its backup
    PlacedEntryItem again = null;
    for (Object entry : list(ViewManager.removeView).getItems()) {
      if (((PlacedEntry) SideProgram.field(entry, "placed")).isEnabled()) {
        again = (PlacedEntryItem) entry;
      }
    }
    MenuItem remove = menuItem(again.imageButton, "remove");
    BrowseSearchTest.run(remove::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.structureListView));
    assertTrue(ViewManager.structureListView.structure.isEnabled());
    // once removed, the page goes back to its list, now empty
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.structureListView, "remStr"));
    SideProgram.await(() -> !SideProgram.all(ViewManager.structureListView, ResultsView.class).isEmpty());
    assertTrue(list(ViewManager.structureListView).getItems().isEmpty());
  }

  /** The item with that key of the context menu that a right click on pOn opens. */
  static MenuItem menuItem(java.awt.Component pOn, String pKey) throws Exception {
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
    IndexedProject castle = ProjectData.getLocalProject(2);
    ServiceLocator.getStorageUnit().addProject(castle);
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[12].doClick());
    assertEquals(1, list(ViewManager.settingsView).getResults().size());
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[13].doClick());
    assertEquals(1, list(ViewManager.projectView).getItems().size());
    assertTrue(list(ViewManager.projectView).getItems().get(0) instanceof CreatorTab);

    BrowseSearchTest.run(() -> SideProgram.menu().buttons[12].doClick());
    HintTextField filter = SideProgram.all(ViewManager.settingsView, HintTextField.class).get(0);
    BrowseSearchTest.run(() -> filter.setText("no such name"));
    assertTrue(list(ViewManager.settingsView).getItems().isEmpty());
    BrowseSearchTest.run(() -> SideProgram.click(ViewManager.settingsView, "clean"));
    assertEquals(1, list(ViewManager.settingsView).getItems().size());

    // removed while shown: the page turns into its hint
    ServiceLocator.getStorageUnit().removeProject(castle);
    SideProgram.idle();
    assertTrue(SideProgram.all(ViewManager.settingsView, ResultsView.class).isEmpty());
  }
}
