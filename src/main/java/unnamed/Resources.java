package unnamed;

/**
 * Anchor of the catalogue resources; keeps the header value of strs.strexplorer.
 */
public final class Resources
{
	static char stringsHeader;

	private Resources()
	{}

	public static int getCount()
	{
		return stringsHeader;
	}
}
