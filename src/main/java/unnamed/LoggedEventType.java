package unnamed;

/**
 * A player logged into or out of a world in the game.
 */
public enum LoggedEventType {
	LOGGED_IN,
	LOGGED_OUT
}
