/*
 * Passes x through raw and mirrors y and z inside the origin box.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class WrappedTranslator extends OffsetTranslator {
	WrappedTranslator(IPos pOrigin, Volumetric pVertex) {
		super(pOrigin, pVertex);
	}

	@NotNull
	@Override
	public BlockPos translate(int pX, int pY, int pZ) {
		return new BlockPos(pX, mirrorY(pY), mirrorZ(pZ));
	}
}
