/*
 * Turns a finished placement result into one world-category analytics event, sent only while
 * TRACK_PLACE_STR is enabled. No state is kept.
 */
package unnamed;

/**
 * Placements made from the side program, with the times and counts the mod measured.
 */
public final class StructureTracker {
  private StructureTracker() {
  }

  public static void trackPlace(@NotNull ITrackedPlaceStructure pResult, @NotNull String pURL, @NotNull String pFreeText) {
    if (AnalyticsSettings.isEnabled(Measure.TRACK_PLACE_STR)) {
      // An empty URL is passed on as a null label instead of an empty string.
      final TrackingEvent event = new TrackingEvent(Measure.TRACK_PLACE_STR, Category.CATEGORY_WORLD, "Place Structure", pURL.isEmpty() ? null : pURL);
      event.dimension(EDimension.FREE_TEXT, pFreeText);
      event.metric(Statistic.TIME_TOTAL, pResult.getTotalTime());
      // The block, light and chunk phase times fill TIME_ONE to TIME_THREE, and their counts go to
      // BLOCKS, LIGHTS and CHUNKS.
      event.metric(Statistic.TIME_ONE, pResult.getBlocksTime());
      event.metric(Statistic.TIME_TWO, pResult.getLightsTime());
      event.metric(Statistic.TIME_THREE, pResult.getChunksTime());
      event.metric(Statistic.BLOCKS, pResult.getBlocksQuantity());
      event.metric(Statistic.LIGHTS, pResult.getLightsQuantity());
      event.metric(Statistic.CHUNKS, pResult.getChunksQuantity());
      event.gathered();
      event.send();
    }
  }
}
