/*
 * Supplies the app name and data directory for the ISM environment. The data directory is placed
 * inside the Minecraft folder next to the default data directory.
 */
package de.dravonor.ism;

import java.io.File;

import unnamed.AbstractEnvironment;
import unnamed.Constants2;
import unnamed.NotNull;
import unnamed.OperatingSystem;

class ModEnvironment extends AbstractEnvironment {

  @Override
  public @NotNull String getAppName() {
    return ISMMain.modId;
  }

  @Override
  public @NotNull File getDataDir() {
    File parentDir = super.getDataDir().getParentFile();
    // With "/" as the separator this gives "/mods/ism-3/", so on Linux the result is
    // parentDir/.minecraft/mods/ism-3/.
    String subPath = Constants2.fileSeparator + "mods" + Constants2.fileSeparator + ISMMain.modId + "-3" + Constants2.fileSeparator;
    // the Minecraft folder is not hidden on macOS
    String mcDir = OperatingSystem.current() == OperatingSystem.OS_MAC ? "Minecraft" : ".minecraft";
    return new File(parentDir, mcDir + subPath);
  }
}
