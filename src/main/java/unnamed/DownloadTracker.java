package unnamed;

/**
 * Records the times and counts of one project download and conversion.
 */
public interface DownloadTracker
{
	void addTimeTotal(long pAdd);

	String getProjectURL();

	long getTimeTotal();

	long getTimeDownload();

	void setTimeDownload(long pTimeDownload);

	long getTimeConvert();

	void setTimeConvert(long pTimeConvert);

	int getStructuresConverted();

	void setStructuresConverted(int pStructuresConverted);

	int getCountedBlocks();

	void setCountedBlocks(int pCountedBlocks);

	int getProjectUnit();

	/**
	 * Adds the blocks of one converted structure.
	 */
	default void track(int pBlocks)
	{
		setCountedBlocks(Math.max(getCountedBlocks(), 0) + pBlocks);
	}
}
