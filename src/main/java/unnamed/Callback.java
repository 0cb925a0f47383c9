package unnamed;

/**
 * A callback reacting to an event.
 *
 * @param <E> the event to react to
 */
public interface Callback<E>
{
	/**
	 * Acts as a callback providing the triggering event.
	 *
	 * @param pEvent the triggering event
	 */
	void action(E pEvent);
}
