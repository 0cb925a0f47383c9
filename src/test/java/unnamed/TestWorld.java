package unnamed;

import de.dravonor.ism.ISMMain;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Test helper: loads the mod once in this JVM (with a jar that cannot start a side program), then
 * logs a player into a fresh stand-in world as the login listeners do.
 */
final class TestWorld {
  static World world;
  static File saveDir;

  private TestWorld() {
  }

  static synchronized World load() throws IOException {
    if (world == null) {
      System.setProperty("java.rmi.server.hostname", "127.0.0.1");
      final File mods = ModServices.modDir.getParentFile();
      mods.mkdirs();
      Files.writeString(new File(mods, "ism-2.8.0 MC-1.16.3.jar").toPath(), "not a jar");
      new ISMMain();
      ISMMain.getSideProxy().initialize();
      saveDir = Files.createTempDirectory("world").toFile();
      world = new World(new MinecraftServer(saveDir.toPath()), 42L, false);
      final PlayerEntity player = new PlayerEntity(world, new BlockPos(10, 64, 20), 0f, true);
      WorldHandler.updateWorld(world);
      final PlayerWorldInfo info = (PlayerWorldInfo) ModServices.getGameBridge();
      info.setWorld(world);
      info.setPlayer(player);
      info.setActive(true);
    }
    return world;
  }

  static BlockState state(String pName) {
    return Blocks.getByName(pName).func_176223_P();
  }

  static String at(int pX, int pY, int pZ) {
    return world.func_180495_p(new BlockPos(pX, pY, pZ)).toString();
  }
}
