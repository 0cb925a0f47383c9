/*
 * Statistics keyed by a fixed integer that getUID returns; values differ from ordinals, for
 * example TIME_TOTAL has ordinal 0 but value 10, so identify them by getValue.
 */
package unnamed;

public enum Statistic implements Identifiable
{
    TIME_TOTAL      (10),
    TIME_ONE        (1),
    TIME_TWO        (2),
    TIME_THREE      (3),

    BLOCKS          (4),
    LIGHTS          (5),
    CHUNKS          (6),

    RESULTS_QUANTITY(7),
    STR_RANK        (8),
    START_ISM       (9);

    private final int value;

    Statistic(final int pValue)
    {
        value = pValue;
    }

    public Integer getValue()
    {
        return value;
    }

    @Override
    public Object getUID()
    {
        return getValue();
    }
}
