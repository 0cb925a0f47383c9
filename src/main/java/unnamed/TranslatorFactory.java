/*
 * Static factory that builds one PosTranslator subclass per method from an origin and a box size,
 * all but one passing both through unchanged. createOffset moves the origin's z back by the box's
 * x size before building a TransposedTranslator, so local x runs along world z and ends at the
 * caller's z.
 */
package unnamed;

public final class TranslatorFactory {
	public static PosTranslator createOffset(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		// Example: origin (10, 64, 20) with x size 5 gives (10, 64, 15); local x=0 then lands at
		// z=16 and x=4 at z=20.
		Pos2 origin = new Pos2(pOrigin.getX(), pOrigin.getY(), pOrigin.getZ() - pVertex.getSizeX());
		return new TransposedTranslator(origin, pVertex);
	}

	public static PosTranslator createFlipped(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new FlippedTranslator(pOrigin, pVertex);
	}

	public static PosTranslator createRotated(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorOne(pOrigin, pVertex);
	}

	public static PosTranslator createMirrored(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorTwo(pOrigin, pVertex);
	}

	public static PosTranslator createSwapped(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorThree(pOrigin, pVertex);
	}

	public static PosTranslator createInverted(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorFour(pOrigin, pVertex);
	}

	public static PosTranslator createTilted(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorFive(pOrigin, pVertex);
	}

	public static PosTranslator createShifted(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorSix(pOrigin, pVertex);
	}

	public static PosTranslator createStretched(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new BlockTranslatorSeven(pOrigin, pVertex);
	}

	public static PosTranslator createClipped(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new ClippedTranslator(pOrigin, pVertex);
	}

	public static PosTranslator createWrapped(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new WrappedTranslator(pOrigin, pVertex);
	}

	public static PosTranslator createLayered(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		return new LayeredTranslator(pOrigin, pVertex);
	}

	/**
	 * Private constructor; only the static methods are used.
	 */
	private TranslatorFactory() { }
}
