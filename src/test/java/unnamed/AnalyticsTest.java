/*
 * Checks which analytics hits reach the collector that WebStandInSupport counts. Before each test,
 * consent is on, the preset is normal and the number of hits so far is stored as the baseline.
 * Four tracking calls must each yield one hit with the expected parameter keys, and no hit may
 * pass under preset none or without consent. Opening external pages must record each page with its
 * UTM query.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Desktop;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Analytics hits reach the web stand-in's collector as the user's choice allows.
 */
class AnalyticsTest {

  @BeforeAll
  static void start() throws Exception {
    WebStandInSupport.startBehindCheck();
  }

  private int before;

  @BeforeEach
  void consentAndNormalPreset() throws Exception {
    AnalyticsSettings.consentSetting.setValue(true);
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NORMAL.getValue());
    // awaitHits and the later drained() count against this baseline, so hits from earlier tests
    // are not counted.
    before = WebStandInSupport.drained();
  }

  private static void pageViewEventExceptionAndClose() {
    TrackView.trackView("browse/view/castle/");
    TrackFavorite.trackFavorite("castle-project", 3, true);
    TrackException.trackException(new IllegalStateException("test failure"), false);
    TrackClose.trackCloseEvent(ECloseType.ISM_CLOSED_MANUALLY);
  }

  @Test
  void pageViewEventExceptionAndCloseReachTheCollector() throws Exception {
    pageViewEventExceptionAndClose();
    // Waits for four hits past the baseline: the page view, the favorite event, the exception and
    // the close event.
    final List<Map<String, String>> hits = WebStandInSupport.awaitHits(before, 4);
    assertEquals(4, hits.size());
    assertTrue(hits.stream().anyMatch(h -> "pageview".equals(h.get("t")) && "browse/view/castle/".equals(h.get("dp"))));
    // The count 3 handed to trackFavorite shows up as the cm8 value.
    assertTrue(hits.stream().anyMatch(h -> "Add Favorite".equals(h.get("ea")) && "3".equals(h.get("cm8"))));
    // The exception text is the class name and message followed by " at ", where the trace
    // continues.
    assertTrue(hits.stream().anyMatch(h -> "exception".equals(h.get("t")) && h.get("exd").startsWith("java.lang.IllegalStateException: test failure at ")));
    assertTrue(hits.stream().anyMatch(h -> "ISM Close".equals(h.get("ec")) && "ismClosedManually".equals(h.get("el"))));
    // Every hit carries the mod and Minecraft versions from the bundled config, as
    // ConfigManagerTest reads them.
    assertTrue(hits.stream().allMatch(h -> "2.8.0".equals(h.get("av")) && "1.16.3".equals(h.get("cd2"))));
  }

  @Test
  void nothingIsSentWithPresetNoneOrBeforeConsent() throws Exception {
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NOT_ANY.getValue());
    pageViewEventExceptionAndClose();
    AnalyticsSettings.setPreset(EAnalyticsPreset.PRESET_NORMAL.getValue());
    AnalyticsSettings.consentSetting.setValue(false);
    pageViewEventExceptionAndClose();
    AnalyticsSettings.consentSetting.setValue(true);
    // Eight tracking calls ran, yet only one hit, the marker named in the message, may be counted
    // past the baseline.
    assertEquals(before + 1, WebStandInSupport.drained(), "only the marker");
  }

  @Test
  void openedExternalPagesAreTracked() throws Exception {
    // Util.openURL hands each page to the desktop's browser: where there is one, it would call the
    // real hosts
    assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
    final Project project = ProjectData.getProject(0);
    ImageLoader.openProject(project, ExternalUtmContent.EXT_DETAIL_VIEW_PROJECT);
    ImageLoader.openCreator(project.getCreator(), ExternalUtmContent.EXT_DETAIL_VIEW_CRE);
    TrackControlledPage.utmUrlAction("tutorials/place", "Tutorial", UtmViewContent.VIEW_TUTORIALS).actionPerformed(null);
    final List<String> pages = WebStandInSupport.awaitHits(before, 3).stream().map(h -> h.get("dp")).toList();
    assertEquals(3, pages.size());
    assertTrue(pages.get(0).startsWith("pmc/project/" + project.getURL() + "?utm_source=ism&utm_medium=2.8.0&"));
    assertTrue(pages.get(0).endsWith("&utm_content=detail_view_proj"));
    assertTrue(pages.get(1).startsWith("pmc/creator/" + project.getCreator().getURL() + "?utm_source=ism"));
    assertTrue(pages.get(2).startsWith("https://mod-website.example/tutorials/place?utm_source=ism&utm_medium=2.8.0&"));
    // utm_term is the path with its slash URL-encoded, and utm_content is the VIEW_TUTORIALS
    // string.
    assertTrue(pages.get(2).endsWith("&utm_term=tutorials%2Fplace&utm_content=v_tutorials"));
  }
}
