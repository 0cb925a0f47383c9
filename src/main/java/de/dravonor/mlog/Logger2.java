/*
 * Logging contract with text, throwable and combined overloads, each in a normal and a
 * no-analytics form.
 */
package de.dravonor.mlog;

import unnamed.NotNull;

public interface Logger2 {

	void log(@NotNull Throwable pStacktrace);

	void log(@NotNull String pText);

	void log(@NotNull String pText, @NotNull Throwable pStacktrace);

	void logNoAnalytics(@NotNull String pText);

	void logNoAnalytics(@NotNull Throwable pStacktrace);

	void logNoAnalytics(@NotNull String pText, @NotNull Throwable pStacktrace);
}
