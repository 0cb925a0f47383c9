/*
 * Mirrors x and z inside the origin box and passes y through unchanged.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class ClippedTranslator extends OffsetTranslator {
	ClippedTranslator(IPos pOrigin, Volumetric pVertex) {
		super(pOrigin, pVertex);
	}

	@NotNull
	@Override
	public BlockPos translate(int pX, int pY, int pZ) {
		return new BlockPos(mirrorX(pX), pY, mirrorZ(pZ));
	}
}
