/*
 * Walks the started program through the project lists, a project page, the favorites, the library
 * and a creator page, using the helpers of BrowseSearchTest. The tests share the program's static
 * views and stores, so the favorite toggle, for example, starts unselected only if no earlier test
 * marked Stone House. The served list holds Stone House and Castle Set.
 */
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
    // A round button's label is laid out beside its button, so the horizontal component of the
    // label's position constraint is that button.
    MTextArea label = SideProgram.all(pIn, MTextArea.class).stream().filter(t -> pKey.equals(t.getTitleKey()))
        .findFirst().orElseThrow(() -> new AssertionError("no label " + pKey));
    return (MButton) ((PosConstraint) label.getLayoutNode()).horizontalComponent;
  }

  @Test
  void theProjectListsShowTheirEntriesWhichLeadToTheirProjects() throws Exception {
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[1].doClick());
    // run waits for idle, so the lists must have left their loading state by now.
    assertNotEquals(ProjectListsViewState.LOADING, ViewManager.projectListsView.currentState());
    assertNotNull(BrowseSearchTest.text(ViewManager.projectListsView, "Stone builds"));

    // The first button is the thumbnail of the only list; clicking it opens that list with its two
    // entries.
    MButton thumbnail = SideProgram.all(ViewManager.projectListsView, MButton.class).get(0);
    BrowseSearchTest.run(thumbnail::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.projectListView));
    assertTrue(ViewManager.projectListView.getURI().startsWith("structure-lists/view/"));
    ResultsView entries = SideProgram.all(ViewManager.projectListView, ResultsView.class).get(0);
    assertEquals(2, entries.getResults().size());

    BrowseSearchTest.run(() -> BrowseSearchTest.press(BrowseSearchTest.text(ViewManager.projectListView, "Stone Mason")));
    assertTrue(ViewManager.isCurrentView(ViewManager.creatorView));
  }

  @Test
  void theProjectPageShowsItsScreenshotsAndTurnsIntoAFavorite() throws Exception {
    Project house = ProjectData.getProject(0);
    BrowseSearchTest.run(() -> ViewManager.showProjectView(house));
    assertTrue(BrowseSearchTest.text(ViewManager.projectView, "Stone House").isShowing());
    // Screenshots load asynchronously, so the test waits until each image URL has its image.
    SideProgram.await(() -> ViewManager.projectView.loadedImages.size() == house.getImgURLs().length);
    // a dot shows its screenshot
    SideProgram.await(ViewManager.projectView.sliderButtons[1]::isEnabled);
    BrowseSearchTest.run(ViewManager.projectView.sliderButtons[1]::doClick);
    assertEquals(1, ViewManager.projectView.currentIndex);
    // The caption shows the first part of the pair stored for screenshot 1.
    assertEquals(ViewManager.projectView.imageMap.get(1).getFirst(), ((MTextArea) SideProgram.field(ViewManager.projectView, "captionLabel")).getText());

    // The first toggle on the page is the favorite switch.
    ToggleComp favorite = SideProgram.all(ViewManager.projectView, ToggleComp.class).get(0);
    assertFalse(favorite.isSelected());
    BrowseSearchTest.run(favorite::doClick);
    assertTrue(ServiceLocator.getFavoriteStore().isFavorite(house));
    assertTrue(favorite.isSelected());

    // Menu button 2 opens the favorites, which list only project 0.
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[2].doClick());
    ResultsView favorites = SideProgram.all(ViewManager.favoritesView, ResultsView.class).get(0);
    assertEquals(1, favorites.getResults().size());
    assertEquals(0, favorites.getResults().get(0));
  }

  @Test
  void aProjectIsAddedToTheLibraryAndPlacedFromItsPage() throws Exception {
    Project house = ProjectData.getProject(0);
    BrowseSearchTest.run(() -> ViewManager.showProjectView(house));
    BrowseSearchTest.run(labelled(ViewManager.projectView, "addStr")::doClick);
    // Adding completes asynchronously; once it is stored, the page swaps the add label for the
    // remove label.
    SideProgram.await(() -> ServiceLocator.getStorageUnit().isProjectAdded(house));
    SideProgram.idle();
    assertNotNull(labelled(ViewManager.projectView, "remStr"));

    // Menu button 11 opens the library, which now holds the one added structure.
    BrowseSearchTest.run(() -> SideProgram.menu().buttons[11].doClick());
    ResultsView structures = SideProgram.all(ViewManager.structuresView, ResultsView.class).get(0);
    assertEquals(1, structures.getResults().size());

    BrowseSearchTest.run(() -> ViewManager.showProjectView(house));
    // the page is switched on the event thread, so not while that is still busy
    assertFalse(SideProgram.onEdt(() -> {
      // The click and the 1.5 second sleep both hold the event thread, so the switch queued by the
      // click can't run yet and the view is still the project page.
      labelled(ViewManager.projectView, "plcStrRound").doClick();
      Thread.sleep(1500);
      return ViewManager.isCurrentView(ViewManager.placeView);
    }));
    // Once the event thread is free, the place view appears and holds its place field.
    SideProgram.await(() -> ViewManager.isCurrentView(ViewManager.placeView));
    assertNotNull(SideProgram.field(ViewManager.placeView, "place"));
  }

  @Test
  void theCreatorPageListsTheCreatorsProjects() throws Exception {
    BrowseSearchTest.run(() -> ViewManager.showCreatorView(ProjectData.getProject(0).getCreator()));
    assertTrue(ViewManager.isCurrentView(ViewManager.creatorView));
    assertNotNull(BrowseSearchTest.text(ViewManager.creatorView, "Stone Mason"));
    ResultsView projects = SideProgram.all(ViewManager.creatorView, ResultsView.class).get(0);
    // One item per project id the creator owns.
    assertEquals(ProjectData.getProject(0).getCreator().getStrPIDs().length, projects.getItems().size());
    assertTrue(projects.getItems().size() > 0);
    // the wide banner on top, the square avatar beside the stats
    ImageIcon top = (ImageIcon) SideProgram.field(SideProgram.all(ViewManager.creatorView, DetailCreatorIconField.class).get(0), "source");
    ImageIcon avatar = (ImageIcon) SideProgram.field(SideProgram.all(ViewManager.creatorView, DetailStatsOffsetPanel.class).get(0), "source");
    // The banner is wider than tall and the avatar is square, so the two images are not mixed up.
    assertTrue(top.getIconWidth() > top.getIconHeight());
    assertEquals(avatar.getIconWidth(), avatar.getIconHeight());
  }
}
