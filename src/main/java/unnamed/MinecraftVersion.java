package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of different Minecraft versions.
 */
public enum MinecraftVersion implements StringUid {

    MC_1_7_10("1.7.10"),
    MC_1_8("1.8"),
    MC_1_8_8("1.8.8"),
    MC_1_8_9("1.8.9"),
    MC_1_9("1.9"),
    MC_1_9_4("1.9.4"),
    MC_1_10("1.10"),
    MC_1_10_2("1.10.2"),
    MC_1_11("1.11"),
    MC_1_11_2("1.11.2"),
    MC_1_12("1.12"),
    MC_1_12_1("1.12.1"),
    MC_1_12_2("1.12.2"),
    MC_1_13_2("1.13.2"),
    MC_1_14_2("1.14.2"),
    MC_1_14_3("1.14.3"),
    MC_1_14_4("1.14.4"),
    MC_1_15("1.15"),
    MC_1_15_1("1.15.1"),
    MC_1_15_2("1.15.2"),
    MC_1_16_1("1.16.1"),
    MC_1_16_2("1.16.2"),
    MC_1_16_3("1.16.3"),
    /**
     * The lookup key for DEV is "Dev1.16.3", so fromName("1.16.3") returns MC_1_16_3 and never
     * DEV.
     */
    DEV("Dev1.16.3");

    /**
     * Sized to the number of constants and filled once by the static block below. Nothing writes
     * to it after that.
     */
    private static final Map< String, MinecraftVersion > VERSION_BY_NAME =
            new HashMap<>( values().length );

    static {
        // Enum static blocks run after every constant is built, so each name is already set here.
        // If two constants shared a name, the later one would replace the earlier.
        for( final MinecraftVersion version : MinecraftVersion.values() ) {
            VERSION_BY_NAME.put( version.name, version );
        }
    }

    /**
     * Gets a Minecraft version from its name
     *
     * @param pMinecraftVersion name of the searched version
     *
     * @return Minecraft version
     *
     * @throws IllegalArgumentException if no version could be found
     */
    public static @NotNull MinecraftVersion fromName( final @NotNull String pMinecraftVersion ) {
        // The match is exact. "1.8.0" does not find "1.8", and an unknown name throws rather than
        // returning null.
        final MinecraftVersion version = VERSION_BY_NAME.get( pMinecraftVersion );
        if( version == null ) {
            throw new IllegalArgumentException(
                    "unknown version for name \"" + pMinecraftVersion + '"' );
        }
        return version;
    }

    /**
     * the version of Minecraft e.g. "1.14.3"
     */
    private final @NotNull String name;

    MinecraftVersion( final @NotNull String pVersionName ) {
        name = pVersionName;
    }

    /**
     * @return the version name
     */
    public @NotNull String getVersionName() {
        return name;
    }

    /**
     * @return unique ID of the version
     */
    @Override
    public @NotNull String getUID() {
        return getVersionName();
    }

}
