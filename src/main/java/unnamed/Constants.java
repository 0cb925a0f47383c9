package unnamed;

import java.io.File;

/**
 * constants for paths and files
 */
@Deprecated
public final class Constants {

    public static final String SEPARATOR = File.separator;
    public static final String USERS_ROOT = "/Users/user/";
    /**
     * Built on USERS_ROOT. ISM_DIR below spells out the same root literally, so changing
     * USERS_ROOT does not move it.
     */
    public static final String MINECRAFT_DIR = USERS_ROOT + "Library/Application Support/Minecraft/";
    public static final String ISM_DIR = "/Users/user/ISM/";
    public static final String SCHEMATIC_URL_BASE = "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/";
    public static final String ZIP_EXT = ".zip";
    public static final String Z_EXT = ".z";

    /**
     * Joined with the platform file separator, not the SEPARATOR field declared above.
     */
    public static final String STRUCTURES_DIR = "structures" + Constants2.fileSeparator;

    private Constants() {
    }

}
