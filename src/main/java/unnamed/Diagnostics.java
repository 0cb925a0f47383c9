package unnamed;

/**
 * Debug helper: prints the given text with the stack trace of the caller to stderr.
 */
public final class Diagnostics {
	private Diagnostics() {
	}

	public static void log(@NotNull String pText) {
		new Throwable(pText).printStackTrace();
	}
}
