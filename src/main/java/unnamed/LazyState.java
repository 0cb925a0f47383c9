/*
 * Life states of a LazyInit step; getUID gives the lowercase label, such as "not started" for
 * NOT_STARTED.
 */
package unnamed;

/**
 * States of a LazyInit step.
 */
public enum LazyState implements State {
	NOT_STARTED("not started"),
	INITIALIZING("initializing"),
	INITIALIZED("initialized"),
	FAILED("failed");

	@NotNull
	private final String label;

	LazyState(@NotNull String pUID) {
		label = pUID;
	}

	@Override
	@NotNull
	public Object getUID() {
		return label;
	}
}
