/*
 * Swaps axes from the origin: local x becomes z plus one, local z becomes x; (2, 0, 3) from origin
 * zero maps to (3, 0, 3).
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class TransposedTranslator extends OffsetTranslator {
	TransposedTranslator(IPos pOrigin, Volumetric pVertex) {
		super(pOrigin, pVertex);
	}

	@NotNull
	@Override
	public BlockPos translate(int pX, int pY, int pZ) {
		return new BlockPos(originX + pZ, originY + pY, originZ + pX + 1);
	}
}
