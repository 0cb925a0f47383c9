package unnamed;

/**
 * keys for storage to read or write the placed instances
 */
public enum PlacedWorldKeys implements StringUid {

    /**
     * These strings are the keys in placed.json. Renaming one means files written with the old key
     * no longer match.
     */
    VERSION( "vers" ),
    SEED( "seed" );

    private final String key;

    PlacedWorldKeys( final @NotNull String pKey ) {
        key = pKey;
    }

    public @NotNull String getKey() {
        return key;
    }

    @Override
    public @NotNull String getUID() {
        return getKey();
    }

}
