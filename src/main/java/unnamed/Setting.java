/*
 * Enumerates the program settings, each with a short storage name that getName returns and that
 * getUID returns as the unique ID.
 */
package unnamed;

/**
 * enumeration of all program settings
 */
public enum Setting implements Identifiable {

    SETTING_COLOR_SCHEME("ColorScheme"),
    SETTING_LANG("lang"),
    SETTING_RES_QUANTITY("resQuantity"),
    SETTING_FLATTEN_AREA("flattenArea"),
    SETTING_FLATTEN_REPOS("flattenRepos"),
    SETTING_DROP_EXPLORER("dropExplorer"),
    SETTING_DROP_SURVIVAL("dropSurvival"),
    SETTING_MINECRAFT_CLOSED("mcClosed"),
    SETTING_OPEN_WIN("openWin"),
    SETTING_SHOW_TIPS("showTips"),
    SETTING_VIEW_RES("viewRes"),
    SETTING_VIEW_CRE("viewCre"),
    SETTING_VIEW_STRUCTURES("viewStrs"),
    SETTING_VIEW_LOCALS("viewLocals"),
    SETTING_VIEW_ADDED("viewAdded"),
    SETTING_VIEW_PROJECT_LIST("viewStrList"),
    SETTING_SORT_BY_DATE("sortByDate"),
    SETTING_WARN_CLOSE_ISM("warnCloseISM");

    /**
     * Key for the setting; these names differ from the constant identifiers, e.g. mcClosed for
     * SETTING_MINECRAFT_CLOSED.
     */
    private final @NotNull String name;

    Setting( final @NotNull String pName ) {
        name = pName;
    }

    @Override
    public @NotNull String toString() {
        // Returns the constant's identifier, not the storage name: SETTING_LANG prints as
        // SETTING_LANG while getName gives lang.
        return super.toString();
    }

    /**
     * @return the unique name of the setting
     *
     * @see #getUID()
     */
    public @NotNull String getName() {
        return name;
    }

    /**
     * @return the unique name of the setting
     *
     * @see #getName()
     */
    @Override
    public @NotNull Object getUID() {
        // Same value as getName, typed as Object for the Identifiable contract.
        return getName();
    }

}
