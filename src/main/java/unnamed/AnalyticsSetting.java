/*
 * Lists analytics setting entries, each tied to a fixed string key that getUID returns, while
 * toString still gives the constant's own name, so the two differ.
 */
package unnamed;

public enum AnalyticsSetting implements StringUid
{
    SETTINGS_STARTED("startState"),
    SETTINGS_LAST_ISM_VERSION("lastISMVersion"),
    SETTINGS_LAST_MC_VERSION("lastMCVersion"),
    SETTINGS_PRESET("preset"),
    SETTINGS_CONSENT_GIVEN("consent");

    @NotNull
    private final String key;

    AnalyticsSetting(@NotNull String pUID)
    {
        key = pUID;
    }

    @NotNull
    @Override
    public String toString()
    {
        return super.toString();
    }

    @NotNull
    @Override
    public String getUID()
    {
        return key;
    }
}
