/*
 * Keeps payload-free observers per enum event type in a map the implementer supplies. Lists are
 * CopyOnWriteArrayLists, so notifyObservers looks one up under the map's lock and calls its
 * observers outside it, and listeners may change during the calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps observers per event type; notifyObservers calls those of one type.
 */
public interface VoidTypeObservable<E extends Enum<E>> {
	/**
	 * Must return the same map every time, because all three methods lock on it.
	 */
	@NotNull
	Map<E, Collection<IVoidObserver>> getObservers();

	default void addListener(@NotNull E pType, @NotNull IVoidObserver pObserver) {
		synchronized (getObservers()) {
			getObservers().computeIfAbsent(pType, k -> new CopyOnWriteArrayList<>()).add(pObserver);
		}
	}

	default void removeListener(@NotNull E pType, @Nullable IVoidObserver pObserver) {
		synchronized (getObservers()) {
			Collection<IVoidObserver> lObservers = getObservers().get(pType);
			if (lObservers != null) {
				lObservers.remove(pObserver);
			}
		}
	}

	default void notifyObservers(@NotNull E pType) {
		Collection<IVoidObserver> lObservers;
		synchronized (getObservers()) {
			lObservers = getObservers().get(pType);
		}
		if (lObservers != null) {
			for (IVoidObserver lObserver : lObservers) {
				lObserver.onEvent();
			}
		}
	}
}
