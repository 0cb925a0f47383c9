/*
 * Records links opened from the program as page views under TRACK_OPENED_LINKS, gathered at
 * construction and sent immediately. addTracker hooks a hyperlink editor so that clicked web links
 * are tracked with the page name as title. utmUrlAction returns a listener that builds a URL with
 * a tracking code, opens it, and records the same URL.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.event.HyperlinkEvent;

public class TrackControlledPage extends TrackPageView {

    private TrackControlledPage(@NotNull String url, @NotNull String title) {
        super(Measure.TRACK_OPENED_LINKS, url, title);
        gathered();
    }

    public static void trackControlledPage(@NotNull String url, @NotNull String title) {
        // Checks TRACK_OPENED_LINKS, which is the measure the event carries.
        if (AnalyticsSettings.isEnabled(Measure.TRACK_OPENED_LINKS)) {
            new TrackControlledPage(url, title).send();
        }
    }

    public static void addTracker(@NotNull HyperlinkEditor editor, @NotNull String pageName) {
        editor.addHyperlinkListener(hlEvent -> {
            // Only ACTIVATED events count, so hovering over a link (ENTERED or EXITED) is never
            // tracked.
            if (hlEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                String link = hlEvent.getDescription();
                if (link.startsWith("https://") || link.startsWith("http://") || link.startsWith("www.")) {
                    trackControlledPage(link, pageName);
                }
            }
        });
    }

    @NotNull
    public static ActionListener utmUrlAction(@NotNull String pSubUrl, @NotNull String pTitle, @NotNull UtmViewContent pTrackingCode) {
        return actionEvent -> {
            // The string that is opened and the string that is recorded are the same, built from
            // the sub URL and the tracking code.
            final String sub = AnalyticsUtil.getUrl(pSubUrl, pTrackingCode);
            Util.openURL(sub);
            trackControlledPage(sub, pTitle);
        };
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackControlledPage{");
        sb.append("mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
