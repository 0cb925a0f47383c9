/*
 * Builds on the shared origin-and-size setup; TranslatorFactory.createFlipped is where it is
 * created.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

final class FlippedTranslator extends OffsetTranslator {
	FlippedTranslator(IPos pOrigin, Volumetric pVertex) {
		super(pOrigin, pVertex);
	}

	@NotNull
	@Override
	public BlockPos translate(int pX, int pY, int pZ) {
		return null;
	}
}
