/*
 * Reads a schematic file into memory and returns its blocks one at a time as block states. The
 * constructor parses the file, rejects a zero or oversized volume, then keeps the Blocks and Data
 * byte arrays. Each nextBlock call reads both arrays at a shared index and then advances it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.minecraft.block.BlockState;

public class StructureFileReader implements StructureReader {
  /**
   * Checked right after the dimensions are read, before the block arrays are taken.
   */
  public static final int MAX_VOLUME = 175000000;
  private final @NotNull Volumetric size;
  private final @NotNull IOffset metadata;
  private @NotNull byte[] blocks;
  private @NotNull byte[] data;
  private @NotNull BlockStateLookup blockStates;
  private int index = 0;

  public StructureFileReader(@NotNull final File pFile, @NotNull final BlockStateTranslator pBlockStates) throws IOException, StorageException {
    final CompoundTag2 cRootTag = SchematicUtil.readSchematic(new FileInputStream(pFile));
    size = SchematicUtil.getDimensions(cRootTag);
    checkSize();
    metadata = SchematicUtil.getOffset(cRootTag);
    blocks = cRootTag.getByteArray("Blocks"); //$NON-NLS-1$
    data = cRootTag.getByteArray("Data"); //$NON-NLS-1$
    blockStates = new BlockStateArray(pBlockStates);
  }

  private void checkSize() throws StorageException {
    final int dim = size.volume();
    if (size.volume() > MAX_VOLUME) {
      throw new StorageException(StorageError.CONVERT_DEFAULT, "too large structure");
    }
    if (dim == 0) {
      throw new StorageException(StorageError.CONVERT_DEFAULT, "no dim");
    }
  }

  @Override
  public @NotNull BlockState nextBlock() {
    // After close both arrays are empty, so any further call throws
    // ArrayIndexOutOfBoundsException.
    final byte block = blocks[index];
    final byte meta = data[index];
    index++;
    // The mask reads the block id as unsigned, so byte -56 becomes 200; the metadata byte is
    // passed unchanged.
    return blockStates.getStateAt(block & 0xFF, meta);
  }

  @Override
  public void close() {
    blocks = new byte[0];
    data = new byte[0];
    blockStates = BlockStateArray.EMPTY;
  }

  @Override
  public @NotNull Volumetric getSize() {
    return size;
  }

  @Override
  public @NotNull IOffset getMetadata() {
    return metadata;
  }
}
