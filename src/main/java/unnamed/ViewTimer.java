/*
 * Accumulates the active milliseconds for the current view record across pause and resume. A
 * startTime of 0 marks a paused timer. When a new record is set, the previous one is closed out
 * and tracked by URL, and the count restarts at 0.
 */
package unnamed;

public class ViewTimer implements TimerControl {

    private long startTime;
    @Nullable
    private ViewRecord event;
    private long elapsed;

    @Override
    public synchronized void setActive(boolean pActive) {
        if (pActive) {
            // Resuming overwrites startTime, so two true calls in a row drop the time between
            // them.
            startTime = System.currentTimeMillis();
        } else if (startTime != 0) {
            elapsed += System.currentTimeMillis() - startTime;
            startTime = 0;
        }
    }

    @Override
    public synchronized void setEvent(@Nullable ViewRecord pEvent) {
        if (event != null) {
            setActive(false);
            TrackView.trackView(event.getURL());
        }
        // A new record starts the timer active at once; setEvent(null) also resets it, and the
        // next setEvent then tracks nothing.
        startTime = System.currentTimeMillis();
        elapsed = 0;
        event = pEvent;
    }

    @Override
    public long getElapsed() {
        return elapsed;
    }
}
