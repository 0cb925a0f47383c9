/*
 * Pages and filters a list of placed entries supplied by the subclass through getItems2, turning
 * each visible entry into a tile. applyFilter builds a filter table with one cell per entry, and
 * refreshPage reads that table. Both methods index it by position in the list from getItems2, so
 * that list must keep its order and size between the calls.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class PlacedResultView extends ResultsView
{
	protected PlacedResultView(@NotNull final PosConstraint pPos, final MScroll pContent)
	{
		super(pPos, pContent, Settings.viewAdded, true);
		pageSize = Settings.resQuantity.getValue().intValue();
	}
	
	@Override
	public void refreshPage()
	{
		final List<PlacedEntry> blocks = getItems2();
		int matches = 0;
		for (int j = 0; j < blocks.size(); j++) {
			if (filter == null || filter.get(j) == 1) { matches++; }
		}
		
		prevButton.setEnabled(pageIndex != 0);
		nextButton.setEnabled((pageIndex + 1) * pageSize < matches);
		
		final List<PageListener> shown = new LinkedList<>();
		int i = 0;
		int skipped = 0;
		while (i < blocks.size() && shown.size() < pageSize) {
			final int index = i;
			// skipped counts only entries the filter keeps, so with 10 per page, page 1 passes
			// over the first 10 matches and then shows up to the next 10.
			if ((filter == null || filter.get(index) == 1) && skipped++ >= pageIndex * pageSize) {
				// Entries of catalogue projects link to their project; local ones to the local structures.
				shown.add(blocks.get(index) instanceof PlacedEntryDetails details ? new ResultEntry(details, updateSize()) : new PlacedEntryItem(blocks.get(index), updateSize()));
			}
			i++;
		}
		
		// layout
		load(shown, 0);
		pageLabel.setPlainText(LangManager.format("te.page", Integer.valueOf(pageIndex + 1),
				Integer.valueOf((int) Math.ceil((double) matches / pageSize))));

		content.layoutChildren();
		SwingUtilities.invokeLater(content::scrollToTop);
	}
	
	@Override
	public int getLayoutId()
	{
		return 0;
	}
	
	/**
	 * This is the type passed to each tile this view builds; it is public and not final, so a
	 * subclass can return another type.
	 */
	public ChangeType updateSize()
	{
		return ChangeType.TYPE_PLACED;
	}
	
	@Override
	public boolean applyFilter(@NotNull final String pText)
	{
		final boolean hasFilter = filter != null;
		final CharTable oldFilter = filter;
		final List<PlacedEntry> entries = getItems2();
		
		filter = new CharTable(entries.size(), 1);
		final String text = pText.toLowerCase();
		
		int id = 0;
		for (final PlacedEntry entry : entries) {
			// Matches the text in the title or the description, ignoring case; an empty text
			// matches every entry.
			final boolean match = entry.getTitle().toLowerCase().contains(text) || entry.getDescription()
					.toLowerCase().contains(text);
			filter.set(id++, match ? 1 : 0);
		}
		
		if (hasFilter) {
			return !filter.equals(oldFilter);
		}
		
		for (int i = 0; i < entries.size(); i++) {
			if (filter.get(i) == 0) { return true; }// removed result
		}
		
		return false; // no new results, but that is okay
		
	}
	
	@NotNull
	protected abstract List<PlacedEntry> getItems2();
}
