package unnamed;

/**
 * The timed phases of a structure action; each is reported as the time metric of the same name.
 */
public enum TimerId {
  TIME_TOTAL,
  TIME_ONE,
  TIME_TWO,
  TIME_THREE
}
