/*
 * Float 3D vectors that serialize to JSON and build every arithmetic result through the
 * implementor's create, so scaling, adding and subtracting return the implementing type T. The
 * operations never modify this. They read the three getters and pass new coordinates to create.
 * Overloads also accept int vectors, whose components widen to float before the sum.
 */
package unnamed;

import java.io.Serializable;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;

@SuppressWarnings("NullableProblems")
public interface IFVector<T extends IFVector<?>> extends Serializable, ConfigSource
{
	@NotNull
	@Override
	default JSONObject toJSON()
	{
		final JSONObject json = new JSONObject();
		// Stores the coordinates under the same VectorKey keys that the integer vectors use.
		StorableUtil.put(json, VectorKey.X, this.getX());
		StorableUtil.put(json, VectorKey.Y, this.getY());
		StorableUtil.put(json, VectorKey.Z, this.getZ());
		return json;
	}

	/**
	 * Every default arithmetic method depends on this factory, so the implementation decides the
	 * concrete result type.
	 */
	@NotNull T create(float pX, float pY, float pZ);

	float getX();

	float getY();

	float getZ();

	default @NotNull T scaled(final float pS)
	{
		return this.create(pS * this.getX(), pS * this.getY(), pS * this.getZ());
	}

	default @NotNull T added(final @NotNull IFVector<?> pVector)
	{
		return this.create(this.getX() + pVector.getX(), this.getY() + pVector.getY(), this.getZ() + pVector.getZ());
	}

	default @NotNull T added(final @NotNull IVector<?> pVector)
	{
		return this.create(this.getX() + pVector.getX(), this.getY() + pVector.getY(), this.getZ() + pVector.getZ());
	}

	default @NotNull T added(final float pX, final float pY, final float pZ)
	{
		return this.create(this.getX() + pX, this.getY() + pY, this.getZ() + pZ);
	}

	default @NotNull T subtracted(final @NotNull IFVector<?> pVector)
	{
		return this.create(this.getX() - pVector.getX(), this.getY() - pVector.getY(), this.getZ() - pVector.getZ());
	}

	default @NotNull T subtracted(final @NotNull IVector<?> pVector)
	{
		return this.create(this.getX() - pVector.getX(), this.getY() - pVector.getY(), this.getZ() - pVector.getZ());
	}

	default @NotNull T subtracted(final float pX, final float pY, final float pZ)
	{
		return this.create(this.getX() - pX, this.getY() - pY, this.getZ() - pZ);
	}

	default boolean hasSameValues(final @NotNull IFVector<?> pVector)
	{
		// The comparison is exact: 0.0f matches -0.0f, and a NaN component never matches, not even
		// against the same vector.
		return (this.getX() == pVector.getX()) && (this.getY() == pVector.getY()) && (this.getZ() == pVector.getZ());
	}
}
