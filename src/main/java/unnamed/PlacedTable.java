/*
 * Table for MChangeView that fetches the world's placed entries in the order picked by the view's
 * sort combo and sizes the view around itself.
 */
package unnamed;

import java.util.List;

class PlacedTable extends PlacedResultView
{
	final MChangeView mView;

	PlacedTable(final MChangeView pView, final PosConstraint pPos, final MScroll pMainMenu)
	{
		super(pPos, pMainMenu);
		mView = pView;
	}


	@Override
	public void setContentSize(final int pWidth, final int pHeight)
	{
		// Width is at least 500 and height gets 185 added, so 400 by 300 becomes 500 by 485.
		mView.setPreferredDimensions(Math.max(pWidth, 500), pHeight + 185);
	}


	@NotNull
	@Override
	public List<PlacedEntry> getItems2()
	{
		final PlacedSorting filter = mView.filterBox.getSelectedIndex() == 0 ? PlacedSorting.SORT_DATE : PlacedSorting.SORT_DISTANCE;
		final WorldInfo info = ServiceLocator.getWorldInfoManagerApi().getWorldInfo();
		final List<PlacedEntry> structureArrayList = ServiceLocator.getProjectList().getPlacedWorld(info).getPlaceds(filter, true);
		return structureArrayList;
	}


	@Override
	public ChangeType updateSize()
	{
		return mView.type;
	}
}
