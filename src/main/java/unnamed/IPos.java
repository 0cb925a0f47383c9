package unnamed;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("NullableProblems")
public interface IPos extends IVector<IPos>
{
	@Override
	int getX();

	@Override
	int getY();

	@Override
	int getZ();

	/**
	 * @return a new {@link IPos}, offset on every axis by half of {@code pDim}'s extent on that axis, rounded
	 */
	default @NotNull IPos center(final @NotNull Volumetric pDim)
	{
		final int x = this.getX() + Math.round(pDim.getX() / 2.0f);
		final int y = this.getY() + Math.round(pDim.getY() / 2.0f);
		final int z = this.getZ() + Math.round(pDim.getZ() / 2.0f);
		return new Pos2(x, y, z);
	}

	/**
	 * @return the distances between {@code pos} and this. The block center
	 * coordinates are used. The result is not rounded
	 */
	default double distance(final @NotNull IPos pos)
	{
		final double x = this.getX() + 0.5D - pos.getX();
		final double y = this.getY() + 0.5D - pos.getY();
		final double z = this.getZ() + 0.5D - pos.getZ();
		return Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * @return a new pos rotated by {@code pRotation} around the y axis, or this if no rotation applies
	 */
	default @NotNull IPos rotated(final @NotNull Rotation pRotation)
	{
		// Rotates about the y axis; y is never changed.
		return switch (pRotation)
				{
				case ROT_90 -> new Pos2(-this.getZ(), this.getY(), this.getX());
				case ROT_180 -> new Pos2(-this.getX(), this.getY(), -this.getZ());
				case ROT_270 -> new Pos2(this.getZ(), this.getY(), -this.getX());
				default -> this;
				};
	}

	/**
	 * @return this packed into a long. The first 26 bits are the x
	 * coordinate, the next 12 bits are the y coordinate and the last 26 bits are the z coordinate
	 */
	long toLong();
}
