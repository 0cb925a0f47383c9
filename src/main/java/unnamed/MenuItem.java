package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Sub-class of {@link JMenuItem} with the library's style.
 * <p>
 * The item can keep a translation key, see {@link #withKey(String)} and {@link #retranslate()}.
 */
public class MenuItem extends JMenuItem
{
	public MenuItem()
	{
		super();
		setFont(MStyleUtil.getFontTable());
		setBorder(MStyleUtil.getBorderPanel());
		applyStyle();
	}
	
	public MenuItem(ActionListener pActionListener)
	{
		// this() runs first, so the item is styled before the listener is attached.
		this();
		addActionListener(pActionListener);
	}
	
	private String key;
	
	/**
	 * Restores the translation of the MenuItem.
	 */
	public void retranslate()
	{
		// This does nothing if the text was only set by withText. A key set earlier overrides a
		// later withText.
		if (key != null)
		{
			withKey(key);
		}
	}
	
	/**
	 * Applies the colors of the {@link MStyleUtil} to the item.
	 */
	public void applyStyle()
	{
		setForeground(MStyleUtil.getColorOverlay());
		setBackground(MStyleUtil.getColorBadge());
	}
	
	@NotNull
	public MenuItem withText(String pText)
	{
		setText(pText);
		return this;
	}
	
	@NotNull
	public MenuItem withKey(String pTitle)
	{
		key = pTitle;
		// Uses the same "me." prefix as Menu.
		setText(LangManager.get("me." + pTitle));
		return this;
	}
	
}
