/*
 * Holds an immutable three-int size, built directly or from a JSON object. create and create2 both
 * return a fresh Dimension2, which lets Volumetric code derive new sizes without knowing the
 * concrete class.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

public final class Dimension2 implements Volumetric
{
	/**
	 * Shared all-zero size.
	 */
	public static final Dimension2 ZERO = new Dimension2(0, 0, 0);
	private final int dimX;
	private final int dimY;
	private final int dimZ;

	public Dimension2(int pDimX, int pDimY, int pDimZ)
	{
		this.dimX = pDimX;
		this.dimY = pDimY;
		this.dimZ = pDimZ;
	}

	public Dimension2(@NotNull JSONObject pJSON)
	{
		// Keys come from VectorKey UIDs, so the JSON must hold "x", "y" and "z" integers.
		this.dimX = ReadableUtil.getInt(pJSON, VectorKey.X);
		this.dimY = ReadableUtil.getInt(pJSON, VectorKey.Y);
		this.dimZ = ReadableUtil.getInt(pJSON, VectorKey.Z);
	}

	public @NotNull Volumetric create2(int pX, int pY, int pZ)
	{
		return new Dimension2(pX, pY, pZ);
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Dimension{");
		sb.append("mDimX=").append(this.dimX);
		sb.append(", mDimY=").append(this.dimY);
		sb.append(", mDimZ=").append(this.dimZ);
		sb.append('}');
		return sb.toString();
	}

	@Override
	public boolean equals(Object o)
	{
		// Any IVector with matching values counts as equal, not only another Dimension2, while
		// hashCode depends only on these three ints.
		return this == o || (o instanceof IVector && hasSameValues((IVector<?>) o));
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.dimX, this.dimY, this.dimZ);
	}

	@Override
	public int getX()
	{
		return this.dimX;
	}

	@Override
	public int getY()
	{
		return this.dimY;
	}

	@Override
	public int getZ()
	{
		return this.dimZ;
	}

	@Override
	public @NotNull Volumetric create(int pX, int pY, int pZ)
	{
		return create2(pX, pY, pZ);
	}
}
