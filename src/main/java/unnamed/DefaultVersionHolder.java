/*
 * Implements IVersionHolder with a parsed Minecraft version, the given ISM version string and the
 * fixed mod id "ism".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class DefaultVersionHolder implements IVersionHolder {

    @NotNull
    private final MinecraftVersion minecraftVersion;
    @NotNull
    private final String ismVersion;
    @NotNull
    private final String modId;

    public DefaultVersionHolder(@NotNull String pMinecraftVersion, @NotNull String pISMVersion) {
        // The name is parsed through MinecraftVersion.fromName, so getMinecraftVersion returns the
        // parsed value's name rather than the raw argument.
        this.minecraftVersion = MinecraftVersion.fromName(pMinecraftVersion);
        this.ismVersion = pISMVersion;
        modId = "ism";
    }

    @Override
    public @NotNull String getMinecraftVersion() {
        return minecraftVersion.getVersionName();
    }

    @Override
    public @NotNull String getISMVersion() {
        return ismVersion;
    }

    @Override
    public @NotNull String getModID() {
        return modId;
    }
}
