/*
 * Reports one structure scan as a world-category analytics event, which is built and sent only
 * while the TRACK_SCAN_STRUCTURE measure is enabled.
 */
package unnamed;

/**
 * Scans of an area into a structure, as reported by the mod.
 */
public final class ScanEvents {
  private ScanEvents() {
  }

  public static void trackScanStructure(@NotNull String pName, @NotNull String pFreeText, int pSuccessfulScans, long pTimeDetectionsAvg,
                                        long pTimeDetectionsMax, long pTimeBlockScansAvg, long pTimeBlockScansMax) {
    if (AnalyticsSettings.isEnabled(Measure.TRACK_SCAN_STRUCTURE)) {
      final TrackingEvent event = new TrackingEvent(Measure.TRACK_SCAN_STRUCTURE, Category.CATEGORY_WORLD, "Scan Structure", pName);
      event.dimension(EDimension.FREE_TEXT, pFreeText);
      event.metric(Statistic.RESULTS_QUANTITY, pSuccessfulScans);
      // The four timings map in order onto TIME_ONE, TIME_TWO, TIME_THREE and TIME_TOTAL, so
      // TIME_TOTAL holds the block-scan maximum rather than a sum.
      event.metric(Statistic.TIME_ONE, pTimeDetectionsAvg);
      event.metric(Statistic.TIME_TWO, pTimeDetectionsMax);
      event.metric(Statistic.TIME_THREE, pTimeBlockScansAvg);
      event.metric(Statistic.TIME_TOTAL, pTimeBlockScansMax);
      event.gathered();
      event.send();
    }
  }
}
