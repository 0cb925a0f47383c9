package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Project lists, project and creator pages, favorites (gaps/7 §1.2 L, P, C, F): the stand-in serves
 * one list, "Stone builds" (Stone House and Castle Set), the screenshots and the schematics.
 */
class DetailsTest {

  @BeforeAll
  static void start() throws Exception {
    SideProgram.start(null, true);
  }

  /** The button a round-button label (ViewUtil.createLabel) with that key belongs to. */
  static MButton labelled(Container pIn, String pKey) {
    MTextArea label = SideProgram.all(pIn, MTextArea.class).stream().filter(t -> pKey.equals(t.getTitleKey()))
        .findFirst().orElseThrow(() -> new AssertionError("no label " + pKey));
    return (MButton) ((PosConstraint) label.getLayoutNode()).horizontalComponent;
  }

  @Test
  void theProjectListsShowTheirEntriesWhichLeadToTheirProjects() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[1].doClick());
    assertNotEquals(ProjectListsViewState.LOADING, ViewManager.scanView.currentState());
    assertNotNull(BrowseSearchTest.text(ViewManager.scanView, "Stone builds"));

    MButton thumbnail = SideProgram.all(ViewManager.scanView, MButton.class).get(0);
    BrowseSearchTest.run(thumbnail::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.structureView));
    assertTrue(ViewManager.structureView.getURI().startsWith("structure-lists/view/"));
    ResultsView entries = SideProgram.all(ViewManager.structureView, ResultsView.class).get(0);
    assertEquals(2, entries.getResults().size());

    BrowseSearchTest.run(() -> BrowseSearchTest.press(BrowseSearchTest.text(ViewManager.structureView, "Stone Mason")));
    assertTrue(ViewManager.isCurrentView(ViewManager.featureView));
  }

  @Test
  void theProjectPageShowsItsScreenshotsAndTurnsIntoAFavorite() throws Exception {
    Project house = ProjectData.getProject(0);
    BrowseSearchTest.run(() -> ViewManager.showListView(house));
    assertTrue(BrowseSearchTest.text(ViewManager.listView, "Stone House").isShowing());
    SideProgram.await(() -> ViewManager.listView.loadedImages.size() == house.getImgURLs().length);
    // a dot shows its screenshot
    SideProgram.await(ViewManager.listView.sliderButtons[1]::isEnabled);
    BrowseSearchTest.run(ViewManager.listView.sliderButtons[1]::doClick);
    assertEquals(1, ViewManager.listView.currentIndex);
    assertEquals(ViewManager.listView.imageMap.get(1).getFirst(), ((MTextArea) SideProgram.field(ViewManager.listView, "captionLabel")).getText());

    ToggleComp favorite = SideProgram.all(ViewManager.listView, ToggleComp.class).get(0);
    assertFalse(favorite.isSelected());
    BrowseSearchTest.run(favorite::doClick);
    assertTrue(ServiceLocator.getFavoriteStore().isFavorite(house));
    assertTrue(favorite.isSelected());

    BrowseSearchTest.run(() -> SideProgram.menu().buttons[2].doClick());
    ResultsView favorites = SideProgram.all(ViewManager.placeView, ResultsView.class).get(0);
    assertEquals(1, favorites.getResults().size());
    assertEquals(0, favorites.getResults().get(0));
  }

  @Test
  void aProjectIsAddedToTheLibraryAndPlacedFromItsPage() throws Exception {
    Project house = ProjectData.getProject(0);
    BrowseSearchTest.run(() -> ViewManager.showListView(house));
    BrowseSearchTest.run(labelled(ViewManager.listView, "addStr")::doClick);
    SideProgram.await(() -> ServiceLocator.getStorageUnit().isProjectAdded(house));
    SideProgram.idle();
    assertNotNull(labelled(ViewManager.listView, "remStr"));

    BrowseSearchTest.run(() -> SideProgram.menu().buttons[11].doClick());
    ResultsView structures = SideProgram.all(ViewManager.placedView, ResultsView.class).get(0);
    assertEquals(1, structures.getResults().size());

    BrowseSearchTest.run(() -> ViewManager.showListView(house));
    // the page is switched on the event thread, so not while that is still busy
    assertFalse(SideProgram.onEdt(() -> {
      labelled(ViewManager.listView, "plcStrRound").doClick();
      Thread.sleep(1500);
      return ViewManager.isCurrentView(ViewManager.recentView);
    }));
    SideProgram.await(() -> ViewManager.isCurrentView(ViewManager.recentView));
    assertNotNull(SideProgram.field(ViewManager.recentView, "place"));
  }

  @Test
  void theCreatorPageListsTheCreatorsProjects() throws Exception {
    BrowseSearchTest.run(() -> ViewManager.showFeatureView(ProjectData.getProject(0).getCreator()));
    assertTrue(ViewManager.isCurrentView(ViewManager.featureView));
    assertNotNull(BrowseSearchTest.text(ViewManager.featureView, "Stone Mason"));
    ResultsView projects = SideProgram.all(ViewManager.featureView, ResultsView.class).get(0);
    assertEquals(ProjectData.getProject(0).getCreator().getStrPIDs().length, projects.getItems().size());
    assertTrue(projects.getItems().size() > 0);
    // the wide banner on top, the square avatar beside the stats
    ImageIcon top = (ImageIcon) SideProgram.field(SideProgram.all(ViewManager.featureView, DetailCreatorIconField.class).get(0), "source");
    ImageIcon avatar = (ImageIcon) SideProgram.field(SideProgram.all(ViewManager.featureView, DetailStatsOffsetPanel.class).get(0), "source");
    assertTrue(top.getIconWidth() > top.getIconHeight());
    assertEquals(avatar.getIconWidth(), avatar.getIconHeight());
  }
}
