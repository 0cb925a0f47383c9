package unnamed;

/**
 * Clicks with the mod's items.
 */
public final class ItemEvents {
  private ItemEvents() {
  }

  /**
   * The item's name is the action and the click the label; each item counts under the measure of
   * the feature it opens.
   */
  public static void trackItem(@NotNull AnalyticsEvent pItem, @NotNull AnalyticsDetails pClick) {
    final Measure measure;
    switch (pItem) {
      case ITEM_PLACE:
        measure = Measure.TRACK_PLACE_STR;
        break;
      case ITEM_REPOS:
        measure = Measure.TRACK_REPOS_STR;
        break;
      case ITEM_REMOVE:
        measure = Measure.TRACK_REMOVE_STR;
        break;
      case ITEM_SHAPE:
        measure = Measure.TRACK_SHAPE;
        break;
      default:
        measure = Measure.TRACK_START;
        break;
    }
    if (AnalyticsSettings.isEnabled(measure)) {
      final TrackingEvent event = new TrackingEvent(measure, "Item", pItem.name(), pClick.name());
      event.gathered();
      event.send();
    }
  }
}
