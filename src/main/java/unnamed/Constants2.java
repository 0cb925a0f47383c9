package unnamed;

import java.io.File;

/**
 * collection of constants
 */
public final class Constants2 {
    /**
     * Both separators are read once, when the class loads, from the running platform.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    public static final String fileSeparator = File.separator;
    public static final boolean debug = false;

    private Constants2() {
        //hide constructor, since utility class
    }
}
