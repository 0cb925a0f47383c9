/*
 * Declares version and mod id accessors and builds display strings from them.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface IVersionHolder {

    @NotNull
    String getMinecraftVersion();

    @NotNull
    String getISMVersion();

    @NotNull
    String getModID();

    default @NotNull String getCombinedVersion() {
        return getISMVersion() + " MC-" + getMinecraftVersion();
    }

    default @NotNull String getCalculatedJarName() {
        // Example: mod id "ism", ISM version "V" and Minecraft version "M" give "ism-V MC-M.jar".
        return  getModID() + '-' + getCombinedVersion() + ".jar";
    }
}
