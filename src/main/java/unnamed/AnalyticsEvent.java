package unnamed;

/**
 * The mod's items whose use is tracked.
 */
public enum AnalyticsEvent {
    ITEM_EXPLORER,
    ITEM_PLACE,
    ITEM_REPOS,
    ITEM_REMOVE,
    ITEM_SHAPE
}
