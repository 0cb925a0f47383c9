package unnamed;

import net.minecraft.block.BlockState;

/**
 * Reads a structure's cells one by one, in file order, as block states.
 */
public interface StructureReader extends AutoCloseable {
  @NotNull BlockState nextBlock();

  @Override
  void close();

  @NotNull Volumetric getSize();

  @NotNull IOffset getMetadata();
}
