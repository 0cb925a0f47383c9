/*
 * Float positions with midpoint, distance, y-axis rotation and componentwise ordering, built on
 * the create-based arithmetic of IFVector.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("NullableProblems")
public interface IFPos extends IFVector<IFPos>
{
	@Override
	float getX();

	@Override
	float getY();

	@Override
	float getZ();

	default @NotNull IFPos centered(final @NotNull IFPos pPos)
	{
		// The midpoint is the sum halved, so (0,0,0) and (2,4,6) give (1,2,3).
		return this.added(pPos).scaled(0.5f);
	}

	/**
	 * @return the distances between {@code pos} and this. The block center
	 * coordinates are used. The result is not rounded
	 */
	default double distance(final @NotNull IFPos pos)
	{
		// Only this is shifted by 0.5, so two positions both at (0,0,0) are sqrt(0.75), about
		// 0.866, apart.
		final double x = this.getX() + 0.5D - pos.getX();
		final double y = this.getY() + 0.5D - pos.getY();
		final double z = this.getZ() + 0.5D - pos.getZ();
		return Math.sqrt(x * x + y * y + z * z);
	}

	default @NotNull IFPos rotated(final @NotNull Rotation pRotation)
	{
		return switch (pRotation)
				{
				// A quarter turn maps (x,y,z) to (-z,y,x), so (1,0,2) becomes (-2,0,1). Each turn
				// builds a new FPos, and any other rotation returns this unchanged.
				case ROT_90 -> new FPos(-this.getZ(), this.getY(), this.getX());
				case ROT_180 -> new FPos(-this.getX(), this.getY(), -this.getZ());
				case ROT_270 -> new FPos(this.getZ(), this.getY(), -this.getX());
				default -> this;
				};
	}

	default boolean isSmallerEqual(final @NotNull IFPos pPos)
	{
		// The test must hold on all three axes, so (0,1,0) and (1,0,0) are neither smaller-equal
		// nor greater-equal to each other.
		return (this.getX() <= pPos.getX()) && (this.getY() <= pPos.getY()) && (this.getZ() <= pPos.getZ());
	}

	default boolean isGreaterEqual(final @NotNull IFPos pPos)
	{
		return (this.getX() >= pPos.getX()) && (this.getY() >= pPos.getY()) && (this.getZ() >= pPos.getZ());
	}
}
