/*
 * Immutable integer offset, built from coordinates or from JSON in the key layout that
 * IVector.toJSON writes, so an offset round-trips through JSON. Arithmetic inherited from IVector
 * returns new Offset objects through create and of.
 */
package unnamed;

import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;

public final class Offset implements IOffset
{
	/**
	 * Shared zero offset. It can be used as a constant because the fields are final.
	 */
	public static final Offset ORIGIN = new Offset(0, 0, 0);

	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	public Offset(final int pOffsetX, final int pOffsetY, final int pOffsetZ)
	{
		offsetX = pOffsetX;
		offsetY = pOffsetY;
		offsetZ = pOffsetZ;
	}

	public Offset(final @NotNull JSONObject pJSON)
	{
		// Reads the same VectorKey keys that IVector.toJSON writes.
		offsetX = ReadableUtil.getInt(pJSON, VectorKey.X);
		offsetY = ReadableUtil.getInt(pJSON, VectorKey.Y);
		offsetZ = ReadableUtil.getInt(pJSON, VectorKey.Z);
	}

	public @NotNull IOffset of(final int pX, final int pY, final int pZ)
	{
		return new Offset(pX, pY, pZ);
	}

	@Override public String toString()
	{
		final StringBuilder builder = new StringBuilder("Offset{");
		builder.append("mOffsetX=").append(offsetX);
		builder.append(", mOffsetY=").append(offsetY);
		builder.append(", mOffsetZ=").append(offsetZ);
		builder.append('}');
		return builder.toString();
	}

	@Override public boolean equals(final Object pObj)
	{
		// Any IVector with the same coordinates counts as equal, including a Pos2. hashCode hashes
		// the same three ints in the same order as Pos2, so equal values across both types hash
		// alike.
		return (this == pObj) || ((pObj instanceof final IVector<?> vector) && this.hasSameValues(vector));
	}

	@Override public int hashCode()
	{
		return Objects.hash(offsetX, offsetY, offsetZ);
	}

	@Override public int getX()
	{
		return offsetX;
	}

	@Override public int getY()
	{
		return offsetY;
	}

	@Override public int getZ()
	{
		return offsetZ;
	}

	@Override public @NotNull IOffset create(final int pX, final int pY, final int pZ)
	{
		return this.of(pX, pY, pZ);
	}
}
