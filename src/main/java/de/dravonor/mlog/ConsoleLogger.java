/*
 * Formats log lines and, if enabled, prints them to standard error. Every log method ends in the
 * synchronized writeLine. In analytics mode, writeLine adds the prefix, the Java version while the
 * header count is positive, and a timestamp. Otherwise it writes only the text and a line
 * separator.
 */
package de.dravonor.mlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.NotNull;

public class ConsoleLogger implements Logger2 {

	/**
	 * The pattern kk gives hours 1–24. The timestamp is formatted inside the synchronized
	 * writeLine.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("[dd.MM.yyyy-kk:mm:ss:SSS]: ");
	private static final String lineSeparator = System.lineSeparator();
	private String prefix = "";
	/**
	 * Counts down once per writeLine call, whether or not analytics is on. With the default of 1,
	 * only the first line gets the Java version.
	 */
	private int versionHeaderCount = 1;
	/**
	 * When false, writeLine still builds each line but outputs nothing.
	 */
	private final boolean printToConsole;

	public ConsoleLogger(boolean pPrintToConsole) {
		printToConsole = pPrintToConsole;
	}

	@Override
	public void log(@NotNull Throwable pStacktrace) {
		logStackTrace(pStacktrace, true);
	}

	@Override
	public void log(@NotNull String pText) {
		writeLine(pText, true);
	}

	/**
	 * The whole stack trace, including causes, is rendered to one string and written as a single
	 * entry.
	 */
	public void logStackTrace(@NotNull Throwable pStacktrace, boolean pWriteAnalytics) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		pStacktrace.printStackTrace(printWriter);

		writeLine(stringWriter.toString(), pWriteAnalytics);
	}

	@Override
	public void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
		logWithStackTrace(pText, pStacktrace, true);
	}

	@Override
	public void logNoAnalytics(@NotNull String pText) {
		// These delegate to the analytics overloads, so they also receive the prefix, version
		// header and timestamp.
		log(pText);
	}

	@Override
	public void logNoAnalytics(@NotNull Throwable pStacktrace) {
		log(pStacktrace);
	}

	@Override
	public void logNoAnalytics(@NotNull String pText, @NotNull Throwable pStacktrace) {
		log(pText, pStacktrace);
	}

	public void logWithStackTrace(@NotNull String pText, @NotNull Throwable pStacktrace, boolean pWriteAnalytics) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		pStacktrace.printStackTrace(printWriter);

		// The text and the trace are joined with a tab, and the trace starts with the exception's
		// toString.
		writeLine(pText + '\t' + stringWriter, pWriteAnalytics);
	}

	public synchronized void writeLine(@NotNull String pText, boolean pAnalytics) {
		String current;
		if (pAnalytics) {
			// For example, with a count of 1 and Java version "11.0.2", the line starts "11.0.2 "
			// after the prefix.
			current = versionHeaderCount > 0 ? System.getProperty("java.version") + ' ' : "";
			current = prefix + current + currentTimestamp() + pText + lineSeparator;
		} else {
			current = pText + lineSeparator;
		}
		if (printToConsole) {
			System.err.print(current);
		}

		versionHeaderCount--;
	}

	private String currentTimestamp() {
		// The timestamp ends in a line separator, so the logged text always begins on its own
		// line.
		return dateFormat.format(new Date(System.currentTimeMillis())) + lineSeparator;
	}

	public void setDateFormat(SimpleDateFormat pDateFormat) {
		dateFormat = pDateFormat;
	}

	public void setPrefix(String pPrefix) {
		prefix = pPrefix;
	}

	public void setVersionHeaderCount(int pVersionHeaderCount) {
		versionHeaderCount = pVersionHeaderCount;
	}
}
