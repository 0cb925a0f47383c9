/*
 * Initializes a ConfigManager from the bundled config and checks that every Feature is switched on
 * and that the Minecraft version, the mod version and the jar name built from both come out as
 * expected.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {

  @Test
  void bundledConfigSetsTheFeatureFlagsAndTheVersions() {
    final ConfigManager config = new ConfigManager();
    config.initialize();

    for (Feature feature : Feature.values()) {
      assertTrue(feature.isEnabled(), feature.getUID());
    }
    assertEquals("1.16.3", config.getMinecraftVersion());
    assertEquals("2.8.0", config.getISMVersion());
    // the jar name the mod looks for in its mods folder
    assertEquals("ism-2.8.0 MC-1.16.3.jar", config.getCalculatedJarName());
  }
}
