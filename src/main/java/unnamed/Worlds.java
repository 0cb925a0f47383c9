package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * tool class for worlds
 */
public final class Worlds {
    /**
     * comparator to sort entries by date
     */
    public static final @NotNull Comparator< PlacedEntry > BY_DATE =
            Comparator.comparingLong( placed -> placed.getDate().getTime() );

    private Worlds() {
    }

    /**
     * @return the folder where all worlds are which can be played
     */
    public static @NotNull File getSavesDirectory() {
        // This goes two levels above the app folder. For an app folder X/p/q it gives X/saves.
        return new File( MStyleUtil.getAppFolder().getParentFile().getParentFile(), "saves/" );
    }

}
