package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import de.dravonor.ism.ISMMain;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The mod's scanner: writes the blocks of the selected area to a .schematic file. The same writer
 * saves the backups of the areas structures are placed in.
 */
public class DefaultScanStructure implements ScanStructureRemote {
  /**
   * Old id (id << 4 | meta) of each block state the table knows; the first entry wins.
   */
  private static Map<BlockState, Integer> ids;

  @Override
  public void scan(@NotNull final ScanMetadata pMetadata, @NotNull final Volumetric pDim, @NotNull final IOffset pOffset, @NotNull final File pFile) throws StorageException {
    final AreaHandler area = ModServices.getMinecraftBridge();
    final IPos pos1 = area.getPos1();
    final IPos pos2 = area.getPos2();
    if (pos1 == null || pos2 == null) {
      throw new StorageException(StorageError.CONVERT_DEFAULT, "no area selected");
    }
    final IPos corner = new Pos2(Math.min(pos1.getX(), pos2.getX()), Math.min(pos1.getY(), pos2.getY()), Math.min(pos1.getZ(), pos2.getZ()));
    save(corner, pDim, pOffset, pFile);
    ModServices.getLogger().info("scanned " + pMetadata + " to " + pFile);
  }

  /**
   * Writes the world's blocks from pCorner (least x, y and z) over pSize (along the world axes)
   * to pFile. States with no old id are written as air.
   */
  public static void save(@NotNull final IPos pCorner, @NotNull final Volumetric pSize, @NotNull final IOffset pOffset, @NotNull final File pFile) throws StorageException {
    final World world = WorldHandler.getWorld();
    if (world == null) {
      throw new StorageException(StorageError.PROGRAMMING_ERROR, "no world loaded");
    }
    final int width = pSize.getX();
    final int height = pSize.getY();
    final int length = pSize.getZ();
    final byte[] blocks = new byte[width * height * length];
    final byte[] data = new byte[blocks.length];
    final Map<BlockState, Integer> idMap = getIds();
    int i = 0;
    // file order: y, then z, then x
    for (int y = 0; y < height; y++) {
      for (int z = 0; z < length; z++) {
        for (int x = 0; x < width; x++) {
          final BlockState state = world.func_180495_p(new BlockPos(pCorner.getX() + x, pCorner.getY() + y, pCorner.getZ() + z));
          final int id = idMap.getOrDefault(state, 0);
          blocks[i] = (byte) (id >> 4);
          data[i] = (byte) (id & 15);
          i++;
        }
      }
    }
    try {
      final File parent = pFile.getAbsoluteFile().getParentFile();
      if (parent != null) {
        parent.mkdirs();
      }
      SchematicUtil.writeSchematic(pFile, new Dimension2(length, height, width), blocks, data, pOffset);
    } catch (final IOException pE) {
      throw new StorageException(StorageError.COMPOUND, "write schematic: " + pFile.getAbsolutePath(), pE);
    }
  }

  private static synchronized Map<BlockState, Integer> getIds() {
    // built once the block-state table is filled
    if (ids == null || ids.isEmpty()) {
      final BlockState[] states = ISMMain.getSideProxy().getStates();
      final Map<BlockState, Integer> map = new HashMap<>();
      for (int i = states.length - 1; i >= 0; i--) {
        map.put(states[i], i);
      }
      ids = map;
    }
    return ids;
  }
}
