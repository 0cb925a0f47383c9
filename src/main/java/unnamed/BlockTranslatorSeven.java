/*
 * Builds a block position that sends x through the inherited mirrorX and y through mirrorY,
 * keeping z exactly as given.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class BlockTranslatorSeven extends OffsetTranslator {

  BlockTranslatorSeven(final IPos pReference,
                       final Volumetric pPosition) {
    super(pReference, pPosition);
  }

  @Override
  public @NotNull BlockPos translate(final int pX, final int pY, final int pZ) {
    return new BlockPos(mirrorX(pX), mirrorY(pY), pZ);
  }
}
