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

	/**
	 * The mirrors reflect a world coordinate inside the box whose least x and y and greatest z are
	 * the origin and whose size is the vertex.
	 */
	protected int mirrorX(int pX) {
		return 2 * originX + offsetX - 1 - pX;
	}

	protected int mirrorY(int pY) {
		return 2 * originY + offsetY - 1 - pY;
	}

	protected int mirrorZ(int pZ) {
		return 2 * originZ - offsetZ + 1 - pZ;
	}


}
