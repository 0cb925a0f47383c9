/*
 * Immutable integer block position, built from coordinates, JSON, a random generator or a packed
 * long, and able to pack itself back into a long. toLong and the long constructor share the widths
 * and shifts declared here: x in the high 26 bits, y in the middle 12 and z in the low 26.
 */
package unnamed;

import java.util.Objects;
import java.util.Random;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.VisibleForTesting;

@SuppressWarnings("NullableProblems")
public final class Pos2 implements IPos
{
	public final static Pos2 ORIGIN = new Pos2(0, 0, 0);

	/**
	 * Masks keep only the low bits of each coordinate before shifting, so the sign bits of a
	 * negative value do not spill into the neighbouring fields.
	 */
	public final static long X_MASK = (1L << Pos2.X_BITS) - 1;	//0x3FF_FFFF 26 bits
	public final static long Y_MASK = (1L << Pos2.Y_BITS) - 1;	//0xFFF 12 bits
	public final static long Z_MASK = (1L << Pos2.Z_BITS) - 1;	//0x3FF_FFFF 26 bits
	public final static long X_SHIFT = Pos2.Y_BITS + Pos2.Z_BITS;
	public final static long Y_SHIFT = Pos2.Z_BITS;

	public final static int Z_BITS = 26;
	public final static int Y_BITS = 12;
	public final static int X_BITS = 26;

	private final int posX;
	private final int posY;
	private final int posZ;

	@VisibleForTesting
	public Pos2(final @NotNull Random pRandom)
	{
		// Gives x and z in -1024..1023 and y in 0..255, all inside the range that packs and
		// unpacks unchanged.
		posX = pRandom.nextInt(2 * 1024) - 1024;
		posY = pRandom.nextInt(256);
		posZ = pRandom.nextInt(2 * 1024) - 1024;
	}

	public Pos2(final int pX, final int pY, final int pZ)
	{
		posX = pX;
		posY = pY;
		posZ = pZ;
	}

	public Pos2(final @NotNull JSONObject pJSON)
	{
		posX = ReadableUtil.getInt(pJSON, VectorKey.X);
		posY = ReadableUtil.getInt(pJSON, VectorKey.Y);
		posZ = ReadableUtil.getInt(pJSON, VectorKey.Z);
	}

	/**
	 * Pos identifier packed to long is formatted as follows:
	 * <p>
	 * the first 26 bits describe the x position
	 * the next 12 bits describe the y position
	 * the last 26 bits describe the z position
	 */
	public Pos2(final long pID)
	{
		// The left shift drops the bits above the field, and the arithmetic right shift
		// sign-extends it. Coordinates round-trip for x and z in -33554432..33554431 and y in
		// -2048..2047. For example, Pos2(-1,5,3) packs x as 26 one-bits, which decode back to -1.
		posX = (int) (pID << (64 - (Z_BITS + Y_BITS) - X_BITS) >> (64 - X_BITS));
		posY = (int) (pID << (64 - Z_BITS - Y_BITS) >> (64 - Y_BITS));
		posZ = (int) (pID << (64 - Z_BITS) >> (64 - Z_BITS));
	}

	public @NotNull IPos of(final int pX, final int pY, final int pZ)
	{
		return new Pos2(pX, pY, pZ);
	}

	@Override public boolean equals(final Object pObj)
	{
		return (this == pObj) || ((pObj instanceof final IVector<?> vector) && this.hasSameValues(vector));
	}

	@Override public int hashCode()
	{
		return Objects.hash(posX, posY, posZ);
	}

	@Override public String toString()
	{
		return "Pos{" + "mX=" + posX + ", mY=" + posY + ", mZ=" + posZ + '}';
	}

	@Override public long toLong()
	{
		// Coordinates outside the packable ranges lose their high bits, so decoding yields a
		// different position.
		return ((posX & X_MASK) << X_SHIFT) | ((posY & Y_MASK) << Y_SHIFT) | (posZ & Z_MASK);
	}

	@Override public int getX()
	{
		return posX;
	}

	@Override public int getY()
	{
		return posY;
	}

	@Override public int getZ()
	{
		return posZ;
	}

	@Override public @NotNull IPos create(final int pX, final int pY, final int pZ)
	{
		return this.of(pX, pY, pZ);
	}
}
