/*
 * Wraps a Runnable with an optional name; setName only fills a name that is still null, so the
 * first name given, by constructor or setter, stays.
 */
package unnamed;

public class MAction {

	private @Nullable String name;
	private @NotNull final Runnable action;

	public MAction(@NotNull Runnable pAction) {
		action = pAction;
	}

	public MAction(@NotNull Runnable pAction, @Nullable String pName) {
		action = pAction;
		name = pName;
	}

	public void run() {
		action.run();
	}

	public void setName(@Nullable String pName) {
		if (name == null) {
			name = pName;
		}
	}

	public String getName() {
		return name;
	}

}
