package unnamed;

/**
 * In Timer each call checks the current state and throws IllegalStateException if it does not
 * match.
 */
public interface ITimer extends StateMachine<TimerState> {

	/**
	 * starts the timer initially again
	 *
	 * @return this
	 */
	@NotNull
	ITimer start();

	void pause();

	void resume();

	void stop();

	/**
	 * @return elapsed time in ms
	 */
	long getElapsed();
}
