package unnamed;

/**
 * Callback for an event that carries a payload.
 */
@FunctionalInterface
public interface IObserver<T> {
	void onEvent(T pEvent);
}
