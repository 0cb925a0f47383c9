package unnamed;

/**
 * The ten display (sort) modes of result items, in the order of the sort combo: rank, blocks,
 * area, downloads, views, favorites, diamonds, comments, updated, posted.
 */
final class DisplayModes
{
	/**
	 * Statistic column (ProjectData.sumStat/getProjectStat) of modes 3 to 7; -1 where the mode
	 * shows no statistic.
	 */
	static final int[]    STAT_FIELDS     = {-1, -1, -1, 0, 1, 2, 3, 4, -1, -1};
	static final String[] STAT_LABEL_KEYS = {"i.rnk", "i.blk", "i.are", "i.dls", "i.vws", "i.fav", "i.dia", "i.com",
											 "i.udt", "i.pst"};

	private DisplayModes()
	{
	}
}
