package unnamed;

/**
 * Provides the possibility of attaching any actions to a show-event.
 */
public interface ShownListener {
	/**
	 * Called when the object has been shown.
	 */
	void shown();
}
