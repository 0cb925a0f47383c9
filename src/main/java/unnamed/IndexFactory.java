package unnamed;

public final class IndexFactory
{
	private IndexFactory()
	{}

	/**
	 * The number of bits that index pCount entries (0 to pCount - 1): 58 entries need 6.
	 */
	public static int forCount(int pCount)
	{
		return Integer.toBinaryString(pCount - 1).length();
	}
}
