/*
 * Keeps observers per enum event type in a map the implementer supplies and hands one payload to
 * each observer of a type. Each list is a CopyOnWriteArrayList, so notifyObservers fetches the
 * list under the map's lock but iterates outside it, and an observer may add or remove listeners
 * during delivery.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps observers per event type; notifyObservers hands the payload to those of one type.
 */
public interface TypeObservable<E extends Enum<E>, T> {
	/**
	 * Must be the same object on every call, since each method locks on it.
	 */
	@NotNull
	Map<E, Collection<IObserver<T>>> getObservers();

	default void addListener(@NotNull E pType, @NotNull IObserver<T> pObserver) {
		synchronized (getObservers()) {
			getObservers().computeIfAbsent(pType, k -> new CopyOnWriteArrayList<>()).add(pObserver);
		}
	}

	default void removeListener(@NotNull E pType, @Nullable IObserver<T> pObserver) {
		synchronized (getObservers()) {
			Collection<IObserver<T>> lObservers = getObservers().get(pType);
			if (lObservers != null) {
				lObservers.remove(pObserver);
			}
		}
	}

	default void notifyObservers(@NotNull E pType, T pEvent) {
		Collection<IObserver<T>> lObservers;
		synchronized (getObservers()) {
			lObservers = getObservers().get(pType);
		}
		if (lObservers != null) {
			for (IObserver<T> lObserver : lObservers) {
				lObserver.onEvent(pEvent);
			}
		}
	}
}
