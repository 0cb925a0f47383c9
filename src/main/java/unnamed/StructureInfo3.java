package unnamed;

import java.io.Serializable;

/**
 * A timed structure action (place, reposition, remove) that the mod reports to the side program.
 */
public interface StructureInfo3 extends Serializable {
  void startTimer(@NotNull TimerId pTimer);

  void pauseTimer(@NotNull TimerId pTimer);

  void resumeTimer(@NotNull TimerId pTimer);

  void stopTimer(@NotNull TimerId pTimer);

  long getTime(@NotNull TimerId pTimer);

  @NotNull
  String getLabel();

  @NotNull
  String getFreeText();
}
