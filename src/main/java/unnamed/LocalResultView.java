package unnamed;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class LocalResultView extends ResultsView
{
	protected LocalResultView(@NotNull final PosConstraint pPos, final MScroll pContent)
	{
		super(pPos, pContent, Settings.viewLocals, true);
		pageSize = Settings.resQuantity.getValue().intValue();
	}
	
	@Override
	public void refreshPage()
	{
		final List<StructureInfo> blocks = ServiceLocator.getLocalStorage().getLocals();
		int matches = 0;
		for (int j = 0; j < blocks.size(); j++) {
			if (filter == null || filter.get(j) == 1) { matches++; }
		}

		prevButton.setEnabled(pageIndex != 0);
		nextButton.setEnabled((pageIndex + 1) * pageSize < matches);
		
		final List<PageListener> shown = new LinkedList<>();
		int pos = 0;
		for (int skipped = 0; pos < blocks.size() && skipped < pageIndex * pageSize; pos++) {
			if (filter == null || filter.get(pos) == 1) { skipped++; }
		}
		// Walks raw indices after the entries shown on earlier pages and skips entries the filter
		// rejects, so a filtered page can hold fewer than pageSize items. The page count uses the
		// number of entries the filter keeps; for example, 25 at 10 per page give 3 pages.
		while (pos < blocks.size() && shown.size() < pageSize) {
			final int index = pos;
			if (filter == null || filter.get(index) == 1) {
				shown.add(new PlacedTab(blocks.get(index)));
			}
			pos++;
		}
		
		load(shown, 0);
		pageLabel.setPlainText(LangManager.format("te.page", Integer.valueOf((pageIndex + 1)),
				Integer.valueOf((int) Math.ceil((double) matches / pageSize))));

		content.layoutChildren();
		SwingUtilities.invokeLater(content::scrollToTop);
	}
	
	@Override
	public boolean applyFilter(@NotNull final String pText)
	{
		final boolean hasFilter = filter != null;
		final CharTable oldFilter = filter;
		final List<StructureInfo> localStructures = ServiceLocator.getLocalStorage().getLocals();
		
		filter = new CharTable(localStructures.size(), 1);
		final String text = pText.toLowerCase();
		int id = 0;
		for (final StructureInfo project : localStructures) {
			final boolean match = project.getName().toLowerCase().contains(text);
			filter.set(id++, match ? 1 : 0);
		}
		// Reports whether the visible set changed. With an older table that means any difference;
		// on the first call, whether any entry was excluded. Empty text matches every name.
		if (hasFilter) {
			return !filter.equals(oldFilter);
		}
		
		for (int i = 0; i < localStructures.size(); i++) {
			if (filter.get(i) == 0) { return true; }// removed result
		}
		return false; // no new results, but that is okay
	}
}
