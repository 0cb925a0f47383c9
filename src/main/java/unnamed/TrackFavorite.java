package unnamed;

public class TrackFavorite extends TrackingEvent {

    private TrackFavorite(@NotNull String projectURL, int rank, boolean add) {
        // The action distinguishes add from remove, the project URL becomes the label, and rank
        // goes into STR_RANK.
        super(Measure.TRACK_FAVORITE, Category.CATEGORY_WORLD, add ? "Add Favorite" : "Remove Favorite", projectURL);
        setMetric(Statistic.STR_RANK, rank);
        markGathered();
    }

    public static void trackFavorite(@NotNull String projectURL, int rank, boolean add) {
        // Nothing is built when favorite tracking is disabled.
        if (AnalyticsSettings.isEnabled(Measure.TRACK_FAVORITE)) {
            new TrackFavorite(projectURL, rank, add).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackFavorite{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
