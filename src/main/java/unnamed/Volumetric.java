package unnamed;

public interface Volumetric extends IVector<Volumetric>
{

	default int volume()
	{
		// Saturates instead of wrapping, so a huge structure never passes for a small one.
		return (int) Math.min(Integer.MAX_VALUE, (long) getX() * getY() * getZ());
	}

	default int area()
	{
		// X by Z only; Y is left out.
		return getX() * getZ();
	}

	default int getSizeX()
	{
		return getX();
	}

	default int getSizeY()
	{
		return getY();
	}

	default int getSizeZ()
	{
		return getZ();
	}

	/**
	 * Width and length as a schematic names them: a structure's x runs along its Length and its z
	 * along its Width.
	 */
	default int getWidth()
	{
		return getZ();
	}

	default int getHeight()
	{
		return getY();
	}

	default int getLength()
	{
		return getX();
	}

}
