package unnamed;

import lombok.Getter;
import lombok.Setter;

public class MViewEvent implements ViewRecord {

    @Getter
    @NotNull
    private final ComponentGroup view;
    @Setter
    @Getter
    @NotNull
    private String URL;
    /**
     * Holds the start timestamp until stop() runs, and the duration in milliseconds after that.
     */
    private long time;

    public MViewEvent(@NotNull ComponentGroup pView) {
        view = pView;
        time = System.currentTimeMillis();
    }

    /**
     * Meant to run once; before it runs, getDuration returns the raw start timestamp.
     */
    public void stop() {
        time = System.currentTimeMillis() - time;
    }

    @Override
    public long getDuration() {
        return time;
    }
}
