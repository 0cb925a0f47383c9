package unnamed;

import net.minecraft.util.math.BlockPos;

final class BlockTranslatorOne extends OffsetTranslator {

  /**
   * Reference and position are held by OffsetTranslator; this class adds none.
   */
  BlockTranslatorOne(final IPos pReference,
                     final Volumetric pPosition) {
    super(pReference, pPosition);
  }

  @Override
  public @NotNull BlockPos translate(final int pX, final int pY, final int pZ) {
    // rotated by 270 degrees: the structure runs along +x and -z from the origin
    return new BlockPos(originX + pX, originY + pY, originZ - pZ);
  }
}
