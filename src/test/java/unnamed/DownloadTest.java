package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Pictures come from the web stand-in (its schematic and zip are downloaded by
 * LibraryTest's add of a project and a collection).
 */
class DownloadTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
  }

  @Test
  void picturesLoadOrFallBackToTheDefault() {
    // a screenshot is named without its folder; a failed load gives none, so the default stays
    assertTrue(ImageLoader.loadImage(ProjectData.getProjectImgUrls(0)[0]).isPresent());
    assertFalse(ImageLoader.loadImage("no-such-screenshot.png").isPresent());
    final Creator withPictures = ProjectData.getCreator(0);
    assertNotSame(ProjectData.DEFAULT_AVATAR, withPictures.getAvatar());
    assertNotSame(ProjectData.DEFAULT_AVATAR, withPictures.getBanner());
    // this creator has no avatar (".")
    assertSame(ProjectData.DEFAULT_AVATAR, ProjectData.getCreator(1).getAvatar());
  }
}
