package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Sub-class of {@link JMenu} with the library's style.
 * <p>
 * The menu can keep a translation key, see {@link #withKey(String)} and {@link #retranslate()}.
 */
public class Menu extends JMenu
{
	
	/**
	 * Creates a new styled menu.
	 */
	public Menu()
	{
		super();
		
		setFont(MStyleUtil.getFontSmall());
		setBorder(MStyleUtil.getBorderPanel());
		// The popup is a separate component, so it is styled on its own.
		final JPopupMenu pop = getPopupMenu();
		pop.setBorder(MStyleUtil.getBorderDisabled());
		// applyStyle is public so the colors can be applied again later.
		applyStyle();
	}
	
	private String key;
	
	/**
	 * Restores the translation of the menu.
	 */
	public void retranslate()
	{
		// withText does not clear the key, so retranslate brings back the keyed text over text set
		// by withText.
		if (key != null)
		{
			withKey(key);
		}
	}
	
	/**
	 * Applies the colors of the {@link MStyleUtil} to the menu and its popup.
	 */
	public void applyStyle()
	{
		setForeground(MStyleUtil.getColorOverlay());
		setBackground(MStyleUtil.getColorBadge());
		
		final JPopupMenu pop = getPopupMenu();
		pop.setBackground(MStyleUtil.getColorBadge());
	}
	
	@NotNull
	public MenuItem addItem(String pLabel)
	{
		final MenuItem after = new MenuItem().withText(pLabel);
		add(after);
		
		return after;
	}
	
	@NotNull
	public Menu addSubMenu()
	{
		final Menu after = new Menu();
		add(after);
		
		return after;
	}
	
	@NotNull
	public Menu addSubMenuNamed(String pLabel)
	{
		final Menu after = new Menu().withText(pLabel);
		add(after);
		
		return after;
	}
	
	@NotNull
	public Menu addSep()
	{
		add(new MenuSeparator());
		// Returns this menu, unlike addItem and addSubMenu, which return the new child.
		return this;
	}
	
	@NotNull
	public Menu withText(String pText)
	{
		setText(pText);
		return this;
	}
	
	@NotNull
	public Menu withKey(String pTitle)
	{
		key = pTitle;
		// Keys get the "me." prefix, so withKey("file") looks up "me.file".
		setText(LangManager.get("me." + pTitle));
		return this;
	}
	
	@Override
	@NotNull
	public JMenuItem add(String pLabel)
	{
		// JMenu.add(String) now yields a styled MenuItem instead of a plain JMenuItem.
		return addItem(pLabel);
	}
	
}
