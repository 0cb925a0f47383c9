package unnamed;

import net.minecraft.util.math.BlockPos;

final class BlockTranslatorThree extends OffsetTranslator {

  /**
   * Reference and position are held by OffsetTranslator; this class adds none.
   */
  BlockTranslatorThree(final IPos pReference,
                       final Volumetric pPosition) {
    super(pReference, pPosition);
  }

  @Override
  public @NotNull BlockPos translate(final int pX, final int pY, final int pZ) {
    // rotated by 180 degrees: the structure runs along -x and -z inside the box
    return new BlockPos(originX + offsetZ - 1 - pZ, originY + pY, originZ - pX);
  }
}
