/*
 * Pairs a rank with a weight and supplies comparators that order entries by weight, either
 * ascending or descending.
 */
package unnamed;

import java.util.Comparator;

class SortEntry
{
	public static final @NotNull Comparator<SortEntry> comparatorAsc()
	{
		final Comparator<SortEntry> comparator = Comparator.comparingInt((final SortEntry pSortEntry) -> pSortEntry.weight);
		return comparator;
	}

	public static final @NotNull Comparator<SortEntry> comparatorDesc()
	{
		// Subtracting in this order reverses the sort: weights 3 and 5 give 5 - 3 = 2, so the
		// entry with weight 5 sorts first.
		final Comparator<SortEntry> comparator = (final SortEntry pEntry0, final SortEntry pEntry1) -> pEntry1.weight - pEntry0.weight;
		return comparator;
	}

	private final int weight;

	private final int rank;

	public SortEntry(final int pRank, final int pW)
	{
		rank = pRank;
		weight = pW;
	}

	public int getRank()
	{
		return rank;
	}
}
