package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.WebStandIn;

/**
 * The program started as in the game (SideProgram: with the web stand-in on the port of
 * WEB_BASE_URL), which must have passed its registration check against the stand-in's blacklist,
 * and the analytics hits the stand-in received.
 */
final class WebStandInSupport {
  private WebStandInSupport() {
  }

  static void startBehindCheck() throws Exception {
    assertNotNull(System.getenv(ImageLoader.BASE_URL_VARIABLE), ImageLoader.BASE_URL_VARIABLE + " is set by the build");
    SideProgram.start(null, false);
    assertTrue(ServiceLocator.getUpdateManager().isEnabled(), "registration check");
  }

  /**
   * the analytics hits received so far, each as its parameters
   */
  static List<Map<String, String>> hits() throws IOException {
    final List<Map<String, String>> list = new ArrayList<>();
    final Path log = WebStandIn.shared(SideProgram.home.toPath().resolve("web-hits.log")).getLog();
    for (final String line : Files.exists(log) ? Files.readAllLines(log) : List.<String>of()) {
      final Map<String, String> hit = new HashMap<>();
      for (final String pair : line.split("&")) {
        final String[] kv = pair.split("=", 2);
        hit.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
      list.add(hit);
    }
    return list;
  }

  /**
   * Gives the analytics consent (as its dialog does) and returns the number of hits up to a marker
   * queued now, once it has arrived: hits are sent in order, so all queued before it are in.
   */
  static int drained() throws Exception {
    AnalyticsSettings.consentSetting.setValue(true);
    final int from = hits().size();
    final TrackingEvent marker = new TrackingEvent(Measure.TRACK_START, "Test", "marker", null) {
      @Override
      public boolean isEnabled() {
        return true;
      }
    };
    marker.gathered();
    marker.send();
    for (int i = 0; i < 100; i++) {
      final List<Map<String, String>> hits = hits();
      for (int at = from; at < hits.size(); at++) {
        if ("marker".equals(hits.get(at).get("ea"))) {
          return at + 1;
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no marker hit");
  }

  /**
   * the hits after the first pFrom, once there are pCount of them (waits up to 10 s)
   */
  static List<Map<String, String>> awaitHits(int pFrom, int pCount) throws Exception {
    for (int i = 0; i < 100 && hits().size() < pFrom + pCount; i++) {
      Thread.sleep(100);
    }
    final List<Map<String, String>> all = hits();
    return all.subList(Math.min(pFrom, all.size()), all.size());
  }
}
