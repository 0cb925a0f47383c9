/*
 * Sends a world-category event when a favorite is added or removed. The add flag picks the action,
 * the project URL is the label, and the rank becomes the STR_RANK metric. The event is gathered in
 * the constructor and sent only if TRACK_FAVORITE is enabled.
 */
package unnamed;

public class TrackFavorite extends TrackingEvent {

    private TrackFavorite(@NotNull String projectURL, int rank, boolean add) {
        super(Measure.TRACK_FAVORITE, Category.CATEGORY_WORLD, add ? "Add Favorite" : "Remove Favorite", projectURL);
        metric(Statistic.STR_RANK, rank);
        gathered();
    }

    public static void trackFavorite(@NotNull String projectURL, int rank, boolean add) {
        if (AnalyticsSettings.isEnabled(Measure.TRACK_FAVORITE)) {
            new TrackFavorite(projectURL, rank, add).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackFavorite{");
        sb.append("mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
