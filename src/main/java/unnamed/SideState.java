package unnamed;

/**
 * State of one side, driven by the liveness of the connected instance.
 */
public interface SideState extends StateMachine<EAppState>, VoidTypeObservable<EAppState>, IInitializable {
    /**
     * Moves to the given state and notifies the observers registered for it.
     */
    void setState(@NotNull EAppState pState);
}
