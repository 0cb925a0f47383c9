/*
 * Mirrors every axis inside the origin box, so the whole structure is reflected through x, y and
 * z.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class LayeredTranslator extends OffsetTranslator {
	LayeredTranslator(IPos pOrigin, Volumetric pVertex) {
		super(pOrigin, pVertex);
	}

	@NotNull
	@Override
	public BlockPos translate(int pX, int pY, int pZ) {
		return new BlockPos(mirrorX(pX), mirrorY(pY), mirrorZ(pZ));
	}
}
