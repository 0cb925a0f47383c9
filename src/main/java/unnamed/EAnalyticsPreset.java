/*
 * Analytics presets, each carrying a fixed integer that getValue returns boxed and getUID reuses
 * as the identifier.
 */
package unnamed;

public enum EAnalyticsPreset implements Identifiable
{
    PRESET_NOT_ANY  (0),
    PRESET_MINIMAL  (1),    // little amount of events
    PRESET_NORMAL   (2);    // normal amount of events

    private final int value;

    EAnalyticsPreset(final int pValue)
    {
        value = pValue;
    }

    @NotNull
    public Integer getValue()
    {
        return value;
    }

    @Override
    @NotNull
    public Object getUID()
    {
        return getValue();
    }
}
