/*
 * Keys for the string entries of the config JSON; each UID is the JSON field name that
 * ConfigManager reads.
 */
package unnamed;

enum EConfigManagerKey implements StringUid {
    MINECRAFT_VERSION("minecraftVersion"),
    ISM_VERSION("ismVersion"),
    MOD_ID("modID");

    @NotNull
    private final String uid;

    EConfigManagerKey(@NotNull String pUID) {
        uid = pUID;
    }

    @Override
    public @NotNull String getUID() {
        return uid;
    }
}
