/*
 * Sends one copy-protection event when its measure is enabled. The action is "isLegal" or
 * "isIllegal", the label is the path, and the category is the literal "Copy Protection" rather
 * than a Category constant. Four boolean flags become TIME_ONE, TIME_TWO, TIME_THREE and BLOCKS
 * metrics before the event is marked gathered.
 */
package unnamed;

public class TrackCopyProtection extends TrackingEvent {

    private TrackCopyProtection(@NotNull String path, boolean isLegal, boolean includeTimeOne, boolean includeTimeTwo, boolean includeTimeThree,
            boolean includeBlocks) {
        // Example: isLegal false with path "a/b" gives the action "isIllegal" and the label "a/b".
        super(Measure.TRACK_COPY_PROTECTION, "Copy Protection", isLegal ? "isLegal" : "isIllegal", path);
        metric(Statistic.TIME_ONE, includeTimeOne);
        metric(Statistic.TIME_TWO, includeTimeTwo);
        metric(Statistic.TIME_THREE, includeTimeThree);
        metric(Statistic.BLOCKS, includeBlocks);
        gathered();
    }

    public static void trackCopyProtection(@NotNull String path, boolean isLegal, boolean includeTimeOne, boolean includeTimeTwo,
            boolean includeTimeThree, boolean includeBlocks) {
        if (AnalyticsSettings.isEnabled(Measure.TRACK_COPY_PROTECTION)) {
            new TrackCopyProtection(path, isLegal, includeTimeOne, includeTimeTwo, includeTimeThree, includeBlocks).send();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackCopyProtection{");
        sb.append("mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
