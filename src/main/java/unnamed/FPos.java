/*
 * Holds three float coordinates fixed at construction. create builds a new FPos rather than
 * changing this one, so an instance can be shared freely.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable float position.
 */
@SuppressWarnings("NullableProblems")
public final class FPos implements IFPos
{
	private final float posX;
	private final float posY;
	private final float posZ;

	public FPos(final float pX, final float pY, final float pZ)
	{
		posX = pX;
		posY = pY;
		posZ = pZ;
	}

	/**
	 * Returns a fresh instance; the receiver's own coordinates play no part.
	 */
	@Override public @NotNull IFPos create(final float pX, final float pY, final float pZ)
	{
		return new FPos(pX, pY, pZ);
	}

	@Override public float getX()
	{
		return posX;
	}

	@Override public float getY()
	{
		return posY;
	}

	@Override public float getZ()
	{
		return posZ;
	}
}
