/*
 * The default methods work on whatever collection getObservers returns, so that collection decides
 * how duplicates are kept and in what order observers are held.
 */
package unnamed;

import java.util.Collection;

/**
 * Something whose changes are handed to its observers.
 */
public interface Listenable<T> {
	@NotNull
	Collection<IObserver<T>> getObservers();

	default void addListener(@NotNull IObserver<T> pObserver) {
		getObservers().add(pObserver);
	}

	default void removeListener(@NotNull IObserver<T> pObserver) {
		getObservers().remove(pObserver);
	}

	/**
	 * Calls each observer in the collection's iteration order, on the caller's thread.
	 */
	default void notifyObservers(T pEvent) {
		for (IObserver<T> lObserver : getObservers()) {
			lObserver.onEvent(pEvent);
		}
	}
}
