package unnamed;

import java.util.ArrayList;

/**
 * Registry of {@link ContextMenu}s that are refreshed on demand, e.g. after a change of the language.
 */
public final class RefreshRegistry
{
	private RefreshRegistry()
	{
	}
	
	/**
	 * All registered context menus.
	 */
	@NotNull
	private static final ArrayList<ContextMenu> listeners = new ArrayList<>();
	
	/**
	 * Refreshes all registered context menus.
	 */
	public static void refreshAll()
	{
		// size() is read on every pass, so menus registered during a refresh are refreshed too.
		// Unregistering during the loop can skip one.
		for (int i = 0; i < listeners.size(); i++)
		{
			final ContextMenu menu = listeners.get(i);

			menu.refresh();
		}
	}
	
	/**
	 * Refreshes all registered context menus.
	 */
	public static void reloadAll()
	{
		// Runs the same refresh as refreshAll.
		for (int i = 0; i < listeners.size(); i++)
		{
			final ContextMenu menu = listeners.get(i);

			menu.refresh();
		}
	}
	
	/**
	 * Adds the {@code pMenu} to the menus which are refreshed.
	 *
	 * @param pMenu          the context menu to register for refreshing
	 */
	public static void register(ContextMenu pMenu)
	{
		// Duplicates are kept, so a menu registered twice is refreshed twice.
		listeners.add(pMenu);
	}
	
	/**
	 * Removes the {@code pMenu} from the menus which are refreshed.
	 *
	 * @param pMenu          the context menu to unregister
	 */
	public static void unregister(ContextMenu pMenu)
	{
		listeners.remove(pMenu);
	}
}
