/*
 * Tracks named timings for one action: one Timer per TimerId constant is created up front, and
 * each start, pause, resume, stop and time query is forwarded to the Timer for the given id. The
 * label and free text are fixed at construction.
 */
package unnamed;

import java.util.EnumMap;

public class ActionTracker implements StructureInfo3 {
  @NotNull
  private final EnumMap<TimerId, Timer> timers;
  @NotNull
  private final String label;
  @NotNull
  private final String freeText;

  public ActionTracker(@NotNull String pLabel, @NotNull String pFreeText) {
    timers = new EnumMap<>(TimerId.class);
    label = pLabel;
    freeText = pFreeText;
    // Filling every constant here means timers.get never returns null for a non-null id later.
    for (TimerId timerId : TimerId.values()) {
      timers.put(timerId, new Timer());
    }
  }

  @Override
  public void startTimer(@NotNull TimerId pTimer) {
    timers.get(pTimer).start2();
  }

  @Override
  public void pauseTimer(@NotNull TimerId pTimer) {
    timers.get(pTimer).pause();
  }

  @Override
  public void resumeTimer(@NotNull TimerId pTimer) {
    timers.get(pTimer).resume();
  }

  @Override
  public void stopTimer(@NotNull TimerId pTimer) {
    timers.get(pTimer).stop();
  }

  @Override
  public long getTime(@NotNull TimerId pTimer) {return timers.get(pTimer).getElapsed();}

  @Override
  @NotNull
  public String getLabel() {
    return label;
  }

  @Override
  @NotNull
  public String getFreeText() {
    return freeText;
  }
}
