/*
 * Integer counterpart of IFVector: JSON serialization plus arithmetic that returns the
 * implementing type T through create. Unlike the float version, added and subtracted accept only
 * T, while hasSameValues compares against any IVector.
 */
package unnamed;

import java.io.Serializable;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;

@SuppressWarnings("NullableProblems") public interface IVector<T extends IVector<?>> extends Serializable, ConfigSource
{
	@Override @NotNull default JSONObject toJSON()
	{
		final JSONObject json = new JSONObject();
		StorableUtil.put(json, VectorKey.X, this.getX());
		StorableUtil.put(json, VectorKey.Y, this.getY());
		StorableUtil.put(json, VectorKey.Z, this.getZ());
		return json;
	}

	/**
	 * Every arithmetic default method builds its result through this factory.
	 */
	@NotNull T create(int pX, int pY, int pZ);

	int getX();

	int getY();

	int getZ();

	default @NotNull T scaled(final int pS)
	{
		// int arithmetic wraps on overflow without any error. scaled(2) on (1,-3,4) gives
		// (2,-6,8).
		return this.create(pS * this.getX(), pS * this.getY(), pS * this.getZ());
	}

	default @NotNull T added(final @NotNull T pVector)
	{
		return this.create(this.getX() + pVector.getX(), this.getY() + pVector.getY(), this.getZ() + pVector.getZ());
	}

	default @NotNull T added(final int pX, final int pY, final int pZ)
	{
		return this.create(this.getX() + pX, this.getY() + pY, this.getZ() + pZ);
	}

	default @NotNull T subtracted(final @NotNull T pVector)
	{
		return this.create(this.getX() - pVector.getX(), this.getY() - pVector.getY(), this.getZ() - pVector.getZ());
	}

	default @NotNull T subtracted(final int pX, final int pY, final int pZ)
	{
		return this.create(this.getX() - pX, this.getY() - pY, this.getZ() - pZ);
	}

	default boolean hasSameValues(final @NotNull IVector<?> pVector)
	{
		// Only the coordinates are compared, not the types, so an Offset and a Pos2 with equal
		// values match.
		return (this.getX() == pVector.getX()) && (this.getY() == pVector.getY()) && (this.getZ() == pVector.getZ());
	}
}
