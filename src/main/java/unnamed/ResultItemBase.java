/*
 * Base for result tiles, holding settings shared by every tile and the dots menu button they use.
 * configure must be called before tiles build their layouts, because onShow and onHide place their
 * components into sharedPanel and read displayMode and showCreator. The constructor stores the id
 * and calls the overridable load, so load runs before any subclass constructor body or field
 * initializer.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

public abstract class ResultItemBase implements PageListener
{
	@NotNull
	public static final Color background = MStyleUtil.getColorText().darker();
	@NotNull
	public static final ImageIcon dotsIcon = ImgUtil.getAppIcon("dots");
	@NotNull
	private static final ImageIcon circleIcon;
	static MPanel sharedPanel;
	static int displayMode;
	static boolean showCreator;
	/**
	 * Recolors the circle image and layers the dots on top to make the rollover icon; if either
	 * image is missing, class initialization fails with NullPointerException.
	 */
	static
	{
		final Optional<BufferedImage> circle = ImgUtil.getAppBuffered("circle_35");
		final Optional<BufferedImage> dots = ImgUtil.getAppBuffered("dots");
		if (!circle.isPresent() || !dots.isPresent()) { throw new NullPointerException(); }
		final BufferedImage layer0 = ImgUtil.makeColorChanged(circle.get(), MStyleUtil.getColorForeground().darker());
		circleIcon = ImgUtil
				.toIcon(ImgUtil.combineLayers(true, new BufferedImage[] {layer0, dots.get()}));
	}
	
	protected int id;
	MButton imageButton;
	
	protected ResultItemBase(final int pId)
	{
		id = pId;
		load();
	}
	
	static void configure(final MPanel pPanel, final int pDisplayMode, final boolean pOwnerStr)
	{
		sharedPanel = pPanel;
		displayMode = pDisplayMode;
		showCreator = pOwnerStr;
	}
	
	static void attachMenu(@NotNull final MPanel pPanel, @NotNull final ContextMenu pMenu)
	{
		attachMenu(PosConstraint.createFromParentSpecOnly(pPanel, "]]p<30>,||p"), pMenu);
	}
	
	static void attachMenu(@NotNull final PosConstraint pPos, @NotNull final ContextMenu pMenu)
	{
		final MTip ttMore = new MTip(LangManager.get("tt.more"));
		final MButton buttonMore = new MButton(pPos, dotsIcon).tip(ttMore);
		buttonMore.setRolloverIcon(circleIcon);
		// The menu opens at the button's top-left corner.
		buttonMore.addActionListener(__ -> pMenu.show(buttonMore, 0, 0));
	}
	
	public abstract void load();
	
	@Override
	public abstract void onRefresh();
	
	@Override
	public abstract void onShow();
	
	@Override
	public void onFilter(@NotNull final String pText)
	{
		// Old highlights are removed before new ones are added, so highlights from a previous
		// filter text do not remain.
		for (final JTextComponent mark : getComponents()) {
			Util.removeHighlights(mark);
			Util.highlightText(mark, pText);
		}
	}
	
	public List<JTextComponent> getComponents()
	{
		return new LinkedList<>();
	}
	
	@Override
	public abstract void onHide();
	
	public int getId()
	{
		return id;
	}
}
