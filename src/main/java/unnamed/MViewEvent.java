package unnamed;

public class MViewEvent implements ViewRecord {

    @NotNull
    private final ComponentGroup view;
    @NotNull
    private String URL;
    private final long start;
    /**
     * Holds the start timestamp until stop() runs, and the duration in milliseconds after that.
     */
    private long time;

    public MViewEvent(@NotNull ComponentGroup pView) {
        view = pView;
        start = System.currentTimeMillis();
        time = start;
    }

    /**
     * Every reload stops it again, so the duration counts from the start to the last stop. Before
     * the first stop, getDuration returns the raw start timestamp.
     */
    public void stop() {
        time = System.currentTimeMillis() - start;
    }

    @NotNull
    public ComponentGroup getView() {
        return view;
    }

    @Override
    @NotNull
    public String getURL() {
        return URL;
    }

    public void setURL(@NotNull String pURL) {
        URL = pURL;
    }

    @Override
    public long getDuration() {
        return time;
    }
}
