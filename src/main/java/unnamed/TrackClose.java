/*
 * Builds and sends one close event. trackCloseEvent sends only when TRACK_START is enabled. The
 * private constructor creates a CloseTrackRequest labelled with the close type's id, records a
 * START_ISM metric of 1 and marks it gathered, and send passes the event on.
 */
package unnamed;

public class TrackClose implements CloseTracking {
    @NotNull
    private final TrackingEvent track;

    @NotNull
    final ECloseType closeType;

    private TrackClose(@NotNull ECloseType closeType) {
        this.closeType = closeType;
        // Passes this as owner so that the request's send can read closeType for its override
        // flag. The action is left null.
        track = new CloseTrackRequest(this, Measure.TRACK_START, "ISM Close", null, closeType.getUID());

        track.metric(Statistic.START_ISM, 1);
        track.gathered();
    }

    public static void trackCloseEvent(@NotNull ECloseType closeType) {
        if (AnalyticsSettings.isEnabled(Measure.TRACK_START)) {
            new TrackClose(closeType).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackStart{");
        sb.append("mISMStarted=").append(track);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void send() {
        track.send();
    }
}
