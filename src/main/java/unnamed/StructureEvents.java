package unnamed;

/**
 * Place, reposition and remove actions timed by the mod.
 */
public final class StructureEvents {
  private StructureEvents() {
  }

  public static void trackPlaceStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) {
    track(Measure.TRACK_PLACE_STR, "Place Structure", pTracking, pInitialX, pInitialY, pInitialZ);
  }

  public static void trackReposStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) {
    track(Measure.TRACK_REPOS_STR, "Reposition Structure", pTracking, pInitialX, pInitialY, pInitialZ);
  }

  public static void trackRemoveStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) {
    track(Measure.TRACK_REMOVE_STR, "Remove Structure", pTracking, pInitialX, pInitialY, pInitialZ);
  }

  /**
   * The label is the action's label, the initial position goes into META and each timer into the
   * time metric of its name.
   */
  private static void track(@NotNull Measure pMeasure, @NotNull String pAction, @NotNull StructureInfo3 pTracking, int pX, int pY, int pZ) {
    if (AnalyticsSettings.isEnabled(pMeasure)) {
      final TrackingEvent event = new TrackingEvent(pMeasure, Category.CATEGORY_WORLD, pAction, pTracking.getLabel());
      event.dimension(EDimension.FREE_TEXT, pTracking.getFreeText());
      event.dimension(EDimension.META, pX + "," + pY + "," + pZ);
      for (final TimerId timer : TimerId.values()) {
        event.metric(Statistic.valueOf(timer.name()), pTracking.getTime(timer));
      }
      event.gathered();
      event.send();
    }
  }
}
