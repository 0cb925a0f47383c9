package unnamed;

/**
 * One analytics hit as handed to the entry store.
 */
public interface Tracking extends CloseTracking {

    /**
     * whether the measure of this hit is switched on
     */
    boolean isEnabled();

    @NotNull
    RequestBase getRequest();

    @NotNull
    Measure getMeasure();

    @NotNull
    State getState();
}
