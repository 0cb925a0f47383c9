package unnamed;

import net.minecraft.util.math.BlockPos;

final class BlockTranslatorTwo extends OffsetTranslator {

  /**
   * Reference and position are held by OffsetTranslator; this class adds none.
   */
  BlockTranslatorTwo(final IPos pReference,
                     final Volumetric pPosition) {
    super(pReference, pPosition);
  }

  @Override
  public @NotNull BlockPos translate(final int pX, final int pY, final int pZ) {
    // rotated by 90 degrees: the structure runs along -x and +z inside the box
    return new BlockPos(originX + offsetX - 1 - pX, originY + pY, originZ - offsetZ + 1 + pZ);
  }
}
