package unnamed;

import java.io.File;

/**
 * Provides access to multiple configurable directories.
 *
 */
public interface Environment {

	/**
	 * @return base path of icon resources
	 */
	@NotNull String getIconBasePath();

	/**
	 * @return app specific path of icon resources
	 */
	@NotNull String getIconPath();

	/**
	 * @return app specific path of language resources
	 */

	@NotNull String getLangPath();

	/**
	 * @return App-Name
	 */
	@NotNull String getAppName();

	/**
	 * @return User data Directory.
	 */
	@NotNull File getDataDir();
}
