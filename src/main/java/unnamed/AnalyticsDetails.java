package unnamed;

/**
 * How an item was used: left or right click.
 */
public enum AnalyticsDetails {
    CLICK_LEFT,
    CLICK_RIGHT
}
