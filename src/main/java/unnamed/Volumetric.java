package unnamed;

public interface Volumetric extends IVector<Volumetric>
{

	default int volume()
	{
		// The int product wraps on overflow; 2048 cubed is 2^33 and gives 0.
		return getX() * getY() * getZ();
	}

	default int area()
	{
		// X by Z only; Y is left out.
		return getX() * getZ();
	}

}
