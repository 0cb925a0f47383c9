package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The project lists page when its list can not be downloaded and no copy is kept.
 */
class ProjectListsFailTest {

  @Test
  void aFailedDownloadLeadsToTheFailedPage() throws Exception {
    SideProgram.start(null, true);
    File none = new File(Files.createTempDirectory("lists").toFile(), "project_lists.json");
    new ProjectListLoader(none, new URL("https://structures.example/no_lists.json")).initialize();
    SideProgram.await(() -> ViewManager.projectListsView.currentState() == ProjectListsViewState.FAILED);
    // shown, and again after leaving the page and coming back
    for (int button : new int[] {1, 0, 1}) {
      BrowseSearchTest.run(() -> SideProgram.menu().buttons[button].doClick());
    }
    assertTrue(SideProgram.all(ViewManager.projectListsView, HyperlinkEditor.class).stream().anyMatch(e -> "noProjectLists".equals(e.getName())));
  }
}
