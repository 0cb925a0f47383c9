/*
 * Immutable WorldInfo holding a folder and a seed fixed at construction. The final getters stop
 * subclasses from changing what they return.
 */
package unnamed;

import java.io.File;

public class SimpleWorldInfo implements WorldInfo {
    @NotNull
    private final File folder;

    private final long seed;

    public SimpleWorldInfo(@NotNull final File pFolder, final long pSeed) {
        folder = pFolder;
        seed = pSeed;
    }

    @NotNull
    @Override
    public final File getFolder() {
        return folder;
    }

    @Override
    public final long getSeed() {
        return seed;
    }
}
