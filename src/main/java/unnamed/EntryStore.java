package unnamed;

/**
 * handles a {@link TimerControl} instance to measure elapsed time
 */
public interface EntryStore extends IInitializable {

    /**
     * adds a new time measurement
     *
     * @param placed   what is to be measured
     * @param eventAction What happend with that entry
     */
    void put( @NotNull Tracking placed, @NotNull EGAType eventAction );

    /**
     * adds a new time measurement
     *
     * @param placed   what is to be measured
     * @param eventAction What happend with that entry
     * @param force    whether to force the measurement
     */
    void put( @NotNull Tracking placed, @NotNull EGAType eventAction, boolean force );

    /**
     * @return the time measurer
     */
    TimerControl getStore();

}
