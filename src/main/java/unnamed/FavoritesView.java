/*
 * Shows the user's favorite projects. With no favorites it builds a hint header, a linked text and
 * a picture; otherwise it builds a results panel filled with each favorite's project id. A
 * listener registered in initialize redraws the left menu when a favorite is removed while this
 * view is current. Each display schedules a reload on the event thread.
 */
package unnamed;

import java.util.Collection;

import javax.swing.SwingUtilities;

public class FavoritesView extends MISMView<Integer>
{
	@Override
	public void initialize()
	{
		ServiceLocator.getFavoriteStore().addListener(FavoriteEvent.FAVORITE_REMOVED, pFavoriteEntry -> {
			if (ServiceLocator.getProjectListener().isCurrent(ViewType.VIEW_FAVORITES))
			{
				ServiceLocator.getProjectListener().displayLeftMenu(ViewType.VIEW_FAVORITES);
			}
		});
	}

	@Override
	protected void populate(final Integer pData)
	{
		final Collection<FavoriteEntry> entries = ServiceLocator.getFavoriteStore().getFavorites();
		if (entries.size() == 0)
		{
			ViewUtil.createHeader(this, LangManager.get("te.favProjects"));

			final TitledComponent text = new TitledComponent(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>p")).setTitleKey("hintFavs");
			final HyperlinkEditor hyperlinkEditor = new HyperlinkEditor(PosConstraint.createFromSpec("[[m<45>,[]p", text)).setTextKey("hintFavs");
			hyperlinkEditor.setFont(MStyleUtil.getFontLabel());
			setAnchor(new PictureLabel(PicPos.fromSpecPair("[[p,[]p<45>", text, hyperlinkEditor), ImgUtil.getAppIcon("add_favs")), 500);
		} else
		{
			final ResultsView panel = ViewUtil.createResultsPanel(this, "favProjects", 370);

			ViewUtil.addResultsSection(this, panel);
			// The second argument is the number of binary digits in the project count: 1000
			// projects gives 1111101000, so 10.
			final CharTable table = new CharTable(entries.size(), Integer.toBinaryString(ProjectData.getProjectCount()).length());
			int index = 0;
			for (final FavoriteEntry entry : entries)
			{
				// Rows follow the iteration order of the collection returned by the favorite
				// store.
				table.set(index++, entry.getPid());
			}
			panel.setData(table, null);
		}
	}

	@Override
	public void afterDisplay(final Integer pData)
	{
		// Deferred with invokeLater so the reload runs after the current display step has
		// finished.
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public @NotNull String getURI()
	{
		final String uriPath = "favorites/" + UriPath.LIST;
		return uriPath;
	}

	@Override
	public @NotNull ViewType getData()
	{
		final ViewType view_FAVORITES = ViewType.VIEW_FAVORITES;
		return view_FAVORITES;
	}

	@Override
	public int getSize2()
	{
		return 2;
	}
}
