/*
 * Default checks that throw IllegalStateException unless the current state, compared by identity,
 * is the required one or one of several.
 */
package unnamed;

import java.io.Serializable;

public interface StateMachine<E extends State> extends Serializable {

	default void checkState(@NotNull E pRequired) {
		if (getState() != pRequired) {
			throw new IllegalStateException(
					"required state \"" + pRequired.getUID() + "\", but \"" + getState().getUID() + "\" is the current state");
		}
	}

	default void checkStates(@NotNull E... pRequired) {
		boolean included = false;
		for (State state : pRequired) {
			if (state == getState()) {
				included = true;
				break;
			}
		}
		if (!included) {
			StringBuilder builder = new StringBuilder("required state ");
			for (int i = 0; i < pRequired.length; ++i) {
				if (i > 0) {
					builder.append(" or ");
				}
				builder.append('"').append(pRequired[i].getUID()).append('"');
			}
			// The message reads like: required state "running" or "paused", but "stopped" is the
			// current state; with no arguments it always throws.
			builder.append(", but \"").append(getState().getUID()).append("\" is the current state");
			throw new IllegalStateException(builder.toString());
		}
	}

	@NotNull
	State getState();
}
