/*
 * Static front end that forwards every call to one shared Logger2. setLogger must run before any
 * log call, because the logger starts as null and each forwarding method would then throw
 * NullPointerException.
 */
package de.dravonor.mlog;

import unnamed.NotNull;

public final class MLog {

  private static Logger2 logger;

  private MLog() {
  }

  public static void main(String[] pArgs) {
    setLogger((Logger2) null);
    System.out.println("a");
  }

  /**
   * Replaces the logger for all callers at once. Calls already running keep using the instance
   * they read.
   */
  public static void setLogger(@NotNull Logger2 pLog) {
    logger = pLog;
  }

  public static void log(@NotNull Throwable pStacktrace) {
    logger.log(pStacktrace);
  }

  public static void log(@NotNull String pText) {
    logger.log(pText);
  }

  public static void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
    logger.log(pText, pStacktrace);
  }

  public static void logNoAnalytics(@NotNull String pText) {
    logger.logNoAnalytics(pText);
  }

  public static void logNoAnalytics(@NotNull Throwable pStacktrace) {
    logger.logNoAnalytics(pStacktrace);
  }

  public static void logNoAnalytics(@NotNull String pText, @NotNull Throwable pStacktrace) {
    logger.logNoAnalytics(pText, pStacktrace);
  }

  /**
   * Returns null until setLogger has been called.
   */
  public static Logger2 getLogger() {
    return logger;
  }
}
