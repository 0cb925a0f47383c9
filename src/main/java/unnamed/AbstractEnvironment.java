/*
 * Builds resource paths and a per-user data directory from the app name a subclass supplies; only
 * the icon base path ignores that name.
 */
package unnamed;

import java.io.File;

/**
 * General app directories.
 *
 */
public abstract class AbstractEnvironment implements Environment {

	@Override
	@NotNull
	public String getIconBasePath() {
		return "/assets/mgui/icons/";
	}

	@Override
	@NotNull
	public String getIconPath() {
		// For an app named foo this gives /assets/foo/icons/.
		return "/assets/" + getAppName() + "/icons/";
	}

	@Override
	@NotNull
	public String getLangPath() {
		return "/assets/" + getAppName() + "/lang/";
	}

	@Override
	@NotNull
	public File getDataDir() {
		final File lUserDirectory;
		if (OperatingSystem.current() == OperatingSystem.OS_WINDOWS) {
			lUserDirectory = new File(System.getenv("AppData"));
		}
		else if (OperatingSystem.current() == OperatingSystem.OS_MAC) {
			lUserDirectory = new File(
					new File(System.getProperty("user.home")), "Library/Application Support/");
		}
		else {
			lUserDirectory = new File(System.getProperty("user.home"));
		}

		// Each platform base gets the app name as a subfolder, e.g. home /home/u and app foo give
		// /home/u/foo.
		return new File(lUserDirectory, getAppName());
	}
}
