package unnamed;

/**
 * Callback for an event without payload.
 */
@FunctionalInterface
public interface IVoidObserver {
	void onEvent();
}
