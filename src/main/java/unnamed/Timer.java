package unnamed;

/**
 * States go INITIALIZED to RUNNING by start, RUNNING and PAUSED back and forth, RUNNING to
 * STOPPED; stopping while PAUSED throws.
 */
public class Timer implements ITimer {

    @NotNull
    private TimerState state;

    /**
     * time in ms accumulated, which the timer is running during the current session
     */
    private long accumulated;

    /**
     * time in ms when the current counting of time started
     */
    private long startedAt;

    /**
     * @return current time in ms
     */
    private static long now() {
        return System.currentTimeMillis();
    }

    public Timer() {
        state = TimerState.INITIALIZED;
        accumulated = 0;
        startedAt = 0;
    }

    /**
     * starts the timer initially again
     *
     * @return this
     */
    @NotNull
    public Timer start2() {
        checkState(TimerState.INITIALIZED);
        state = TimerState.RUNNING;
        startedAt = now();
        return this;
    }

    @Override
    public void pause() {
        checkState(TimerState.RUNNING);
        state = TimerState.PAUSED;
        // Only running spans are added, e.g. running 0 to 300 ms and 500 to 800 ms gives 600.
        accumulated += now() - startedAt;
        startedAt = 0;
    }

    @Override
    public void resume() {
        checkState(TimerState.PAUSED);
        state = TimerState.RUNNING;
        startedAt = now();
    }

    @Override
    public void stop() {
        checkState(TimerState.RUNNING);
        state = TimerState.STOPPED;
        accumulated += now() - startedAt;
        startedAt = 0;
    }

    @Override
    public long getElapsed() {
        // Counts finished spans; while RUNNING the current span is included as well.
        if (state == TimerState.RUNNING) {
            return accumulated + (now() - startedAt);
        }
        return accumulated;
    }

    @Override
    @NotNull
    public State getState() {
        return state;
    }

    @Override
    @NotNull
    public ITimer start() {
        return start2();
    }
}
