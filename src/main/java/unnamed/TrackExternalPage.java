/*
 * Records an opened external link under TRACK_OPENED_LINKS. AnalyticsUtil.buildUrl rebuilds the
 * URL from an empty first argument, the given URL and the UTM source. The event is gathered at
 * construction and sent only when the measure is enabled.
 */
package unnamed;

public class TrackExternalPage extends TrackPageView {

    private TrackExternalPage(@NotNull String url, @NotNull String title, @NotNull ExternalUtmContent pSource) {
        super(Measure.TRACK_OPENED_LINKS, AnalyticsUtil.buildUrl("", url, pSource), title);
        gathered();
    }

    public static void trackExternalPage(@NotNull String url, @NotNull String title, @NotNull ExternalUtmContent source) {
        if (AnalyticsSettings.isEnabled(Measure.TRACK_OPENED_LINKS)) {
            new TrackExternalPage(url, title, source).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackExternalPage{");
        sb.append("mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
