/*
 * Detects the host platform once from the os.name property and caches it for later calls.
 */
package unnamed;

import java.util.Locale;

/**
 * Operating system ids
 */
public enum OperatingSystem {

	OS_WINDOWS, OS_MAC, OS_LINUX, OS_OTHER;

	private static OperatingSystem cached;

	public static OperatingSystem current() {
		if (cached == null) {
			// A missing property becomes "generic", which falls through to OS_OTHER.
			String os = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
			// Mac is tested first because "darwin" contains "win".
			if (os.contains("mac") || os.contains("darwin")) {
				cached = OS_MAC;
			} else if (os.contains("win")) {
				cached = OS_WINDOWS;
			} else if (os.contains("nux")) {
				cached = OS_LINUX;
			} else {
				cached = OS_OTHER;
			}
		}
		return cached;
	}
}
