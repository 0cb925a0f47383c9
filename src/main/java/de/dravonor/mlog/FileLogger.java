/*
 * Writes log lines to a file and, if enabled, also to standard error. It builds lines the same way
 * as the console logger: writeLine adds the prefix, a Java version header and a timestamp in
 * analytics mode. Each line is appended by opening the file, writing, flushing and closing it
 * again. All log methods funnel into the synchronized writeLine.
 */
package de.dravonor.mlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.NotNull;

public class FileLogger implements Logger2 {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("[dd.MM.yyyy-kk:mm:ss:SSS]: ");
	private static final String lineSeparator = System.lineSeparator();
	private File logFile;
	private String prefix = "";
	private int versionHeaderCount = 1;
	private boolean printToConsole;

	/**
	 * Leaves logFile null, so setLogFile must be called before anything is logged.
	 */
	public FileLogger() {
	}

	public FileLogger(@NotNull File pOutput, boolean pPrintToConsole) {
		logFile = pOutput;
		printToConsole = pPrintToConsole;
		// pOutput must have a parent path, or getParentFile returns null here. mkdirs creates any
		// missing directories, and its boolean result is not checked.
		logFile.getParentFile().mkdirs();
	}

	@Override
	public void log(@NotNull Throwable pStacktrace) {
		logStackTrace(pStacktrace, true);
	}

	@Override
	public void log(@NotNull String pText) {
		writeLine(pText, true);
	}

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

		writeLine(pText + '\t' + stringWriter, pWriteAnalytics);
	}

	public synchronized void writeLine(@NotNull String pText, boolean pAnalytics) {
		String current;
		if (pAnalytics) {
			current = versionHeaderCount > 0 ? System.getProperty("java.version") + ' ' : "";
			current = prefix + current + currentTimestamp() + pText + lineSeparator;
		} else {
			current = pText + lineSeparator;
		}
		if (printToConsole) {
			System.err.print(current);
		}

		// Opening in append mode keeps earlier entries. try-with-resources closes the writer even
		// if the write fails.
		try (FileWriter fileWriter = new FileWriter(logFile, true)) {
			fileWriter.write(current);
			fileWriter.flush();
		} catch (IOException pE) {
			// Write failures are swallowed. They are reported only when console printing is on,
			// and the entry is lost.
			if (printToConsole) {
				pE.printStackTrace();
			}
		}

		// Decremented even when the file write failed, so a failed first line still uses up the
		// default single version header.
		versionHeaderCount--;
	}

	private String currentTimestamp() {
		return dateFormat.format(new Date(System.currentTimeMillis())) + lineSeparator;
	}

	public void setDateFormat(SimpleDateFormat pDateFormat) {
		dateFormat = pDateFormat;
	}

	public void setPrefix(String pPrefix) {
		prefix = pPrefix;
	}

	/**
	 * Later writes go to the new file. Its parent directories are not created here, unlike in the
	 * constructor.
	 */
	public void setLogFile(File pLogFile) {
		logFile = pLogFile;
	}

	public void setVersionHeaderCount(int pVersionHeaderCount) {
		versionHeaderCount = pVersionHeaderCount;
	}

	public void setPrintToConsole(boolean pPrintToConsole) {
		printToConsole = pPrintToConsole;
	}

	public File getLogFile() {
		return logFile;
	}
}
