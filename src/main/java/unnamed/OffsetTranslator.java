package unnamed;

public abstract class OffsetTranslator implements PosTranslator {
	protected final int originX, originY, originZ;
	/**
	 * These hold the vertex sizes, not positions.
	 */
	protected final int offsetX, offsetY, offsetZ;

	public OffsetTranslator(@NotNull IPos pOrigin, @NotNull Volumetric pVertex) {
		originX = pOrigin.getX();
		originY = pOrigin.getY();
		originZ = pOrigin.getZ();
		offsetX = pVertex.getSizeX();
		offsetY = pVertex.getSizeY();
		offsetZ = pVertex.getSizeZ();
	}


}
