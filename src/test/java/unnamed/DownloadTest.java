package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Schematics, zips and pictures come from the web stand-in.
 */
class DownloadTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
    StartupTasks.storage.initialize();
    StartupTasks.creators.initialize();
  }

  @Test
  void addingProjectsDownloadsTheirSchematicAndZip() throws Exception {
    AnalyticsSettings.consentSetting.setValue(true);
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NORMAL.getValue());
    final int before = WebStandInSupport.drained();
    final StorageApi storage = ServiceLocator.getStorageUnit();
    // project 0 is one schematic, project 2 a collection in a zip
    for (final int pid : new int[] {0, 2}) {
      final Project project = ProjectData.getProject(pid);
      if (storage.isProjectAdded(project)) {
        storage.removeProject(project);
      }
      assertTrue(storage.addProject(project).hasStructure());
    }
    final List<Map<String, String>> hits = WebStandInSupport.awaitHits(before, 2);
    assertEquals(ProjectData.getProject(0).getURL(), hits.get(0).get("el"));
    assertEquals("Add Project", hits.get(1).get("ea"));
  }

  @Test
  void picturesLoadOrFallBackToTheDefault() {
    assertTrue(ImageLoader.loadImage(ProjectData.getProjectImgUrls(0)[0]).isPresent());
    assertFalse(ImageLoader.loadImage("no-such-screenshot.png").isPresent());
    final Creator withPictures = ProjectData.getRemoteProject(0);
    assertNotSame(ProjectData.DEFAULT_AVATAR, withPictures.getAvatar());
    assertNotSame(ProjectData.DEFAULT_AVATAR, withPictures.getBanner());
    // the stand-in has no avatar of this creator
    assertSame(ProjectData.DEFAULT_AVATAR, ProjectData.getRemoteProject(1).getAvatar());
  }
}
