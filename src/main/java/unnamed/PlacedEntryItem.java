/*
 * Builds the result tile for one placed entry in two layouts: onShow draws a detailed panel with
 * title, size, coordinates, date and description, and onHide draws a compact thumbnail with the
 * title on a translucent strip. The ChangeType given at construction decides whether the detailed
 * tile gets the dots menu button or a dedicated reposition or remove button, each of which hands
 * the entry to the matching view before showing it. Both layouts refill components with the text
 * areas that onFilter highlights, and both register a context menu built by createMenu.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * represents a local structure
 */
public class PlacedEntryItem extends ResultItemBase
{
	private static final ImageIcon reposIcon = ImgUtil.getAppIcon("repos");
	private static final ImageIcon reposHoverIcon = ImgUtil.getAppIcon("repos_hover");
	private static final ImageIcon reposPressedIcon = ImgUtil.getAppIcon("repos_pressed");
	private static final ImageIcon removeIcon = ImgUtil.getAppIcon("remove");
	private static final ImageIcon removeHoverIcon = ImgUtil.getAppIcon("remove_hover");
	private static final ImageIcon removePressedIcon = ImgUtil.getAppIcon("remove_pressed");
	@NotNull
	private final PlacedEntry placed;
	@NotNull
	private final ChangeType type;
	/**
	 * Rebuilt by each onShow or onHide; it holds only the title and description areas, or the
	 * title pane in the compact layout, so filtering highlights only those.
	 */
	private LinkedList<JTextComponent> components;
	private final Icon thumbnail = AppConstants.EMPTY_THUMBNAIL;
	
	PlacedEntryItem(@NotNull final PlacedEntry pPlaced, @NotNull final ChangeType pType)
	{
		// Passes -1 as the id because the entry arrives fully built, so load and onRefresh have
		// nothing to fetch.
		super(-1);
		placed = pPlaced;
		type = pType;
	}
	
	@Override
	public void load()
	{
	}
	
	@Override
	public void onRefresh()
	{
	}
	
	
	@Override
	public void onShow()
	{
		components = new LinkedList<>();
		// width is the space reserved for the edge button in the title and coordinate specs, and
		// widthDis the larger space for the size and description specs, which also includes the
		// button's label text. With a minimum font size of 12 and a 32-pixel icon, a reposition
		// tile gets width 24 + 32 = 56 and widthDis 56 + 12 + the label's text width.
		int width = 2 * MStyleUtil.getMinFontSize();
		int widthDis = 0;
		if (type == ChangeType.TYPE_REPOS) {
			width += reposIcon.getIconWidth();
			widthDis = width + MStyleUtil.getMinFontSize() + Util.getWidth(MStyleUtil.getFontLabel(), LangManager.get("te.repos"));
		}
		else if (type == ChangeType.TYPE_REMOVE) {
			width += removeIcon.getIconWidth();
			widthDis = width + MStyleUtil.getMinFontSize() + Util.getWidth(MStyleUtil.getFontLabel(), LangManager.get("te.remove"));
		}
		else if (type == ChangeType.TYPE_PLACED) {
			// Placed tiles have no labelled button, only the dots menu button, so width keeps just
			// the font margin.
			widthDis = width + dotsIcon.getIconWidth();
		}

		final MPanel butt = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		butt.setPreferredSize(new Dimension(256, 150));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(butt, "[[<>256<>,[[<>150<>"), thumbnail);
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		final MTextArea labelName = new MTextArea(PosConstraint.createFromSpec("H[]<20>m<" + width + ">,[[<15>p", imageButton))
				.setTextKey("aLoc", placed.getTitle());
		labelName.setLineWrap(false);
		components.add(labelName);
		
		final Volumetric vol = placed.getPosition();
		final String size = LangManager.format("te.blocksArea", CommonUtil.formatInt(placed.getWidth()), vol.getWidth(),
				vol.getHeight(), vol.getLength());
		new MTextArea(PosConstraint.createFromSpec("[[<>m<" + widthDis + ">,[]<15>p", labelName))
				.setPlainText(size).setLineWrap(false);
		
		final IPos pos = placed.getSize();
		final MTextArea labelCoords = new MTextArea(
				PosConstraint.createFromSpec("H[]<20>m<" + width + ">,]]p", imageButton))
						.setTextKey("pos1", pos.getX(), pos.getY(), pos.getZ());
		labelCoords.setLineWrap(false);
		
		// Indexed by the entry's placed-type code, so only codes 0 to 2 are valid; any other code
		// throws ArrayIndexOutOfBoundsException.
		final String[] keys = new String[] {"plc", "rep", "rem"};
		final MTextArea labelDate = new MTextArea(PosConstraint.createFromSpec("[[<>p,][p", labelCoords))
				.setTextKey(keys[placed.getPlacedType().getCode().intValue()], ImageLoader.formatDate(placed.getDate()));
		labelDate.setLineWrap(false);
		
		final MTextArea description = new MTextArea(PosConstraint.createFromSpec("[]<>m<" + widthDis + ">,||<>p<>",
				labelDate)).setPlainText(placed.getDescription());
		description.setLineWrap(false);
		components.add(description);
		
		// The menu is registered on the panel for every type, but only placed tiles also get the
		// dots button that opens it.
		final ContextMenu menu = createMenu();
		menu.registerContainer(butt);
		
		if (type == ChangeType.TYPE_PLACED) {
			attachMenu(butt, menu);
		}
		else if (type == ChangeType.TYPE_REPOS) {
			final MButton buttcRepos = new MButton(PosConstraint.createFromParentSpecOnly(butt, "]]p,||p"), reposIcon,
					reposHoverIcon, reposPressedIcon);
			// The entry is handed to the reposition view before the view is shown, so it opens on
			// this entry.
			buttcRepos.addAction(__ -> {
				ViewManager.repositionView.setPlaced(placed);
				ViewManager.showView(ViewManager.repositionView);
			});
			ViewUtil.createLabel(buttcRepos, "repos", Anchor.LEFT);
		}
		else if (type == ChangeType.TYPE_REMOVE) {
			final MButton buttRem = new MButton(PosConstraint.createFromParentSpecOnly(butt, "]]p,||p"), removeIcon,
					removeHoverIcon, removePressedIcon);
			buttRem.addAction(__ -> {
				ViewManager.removeView.setPlaced(placed);
				ViewManager.showView(ViewManager.removeView);
			});
			ViewUtil.createLabel(buttRem, "remove", Anchor.LEFT);
		}
	}
	
	@Override
	public void onHide()
	{
		components = new LinkedList<>();
		final MLayered layered = new MLayered(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"));
		layered.setBackground(background);
		
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(layered, "[[<>256<>,[[<>150<>"), thumbnail);
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		layered.setLayer(imageButton, 0);
		
		final JTextPane name = new JTextPane();
		name.setFont(MStyleUtil.getFontLabel());
		name.setText(placed.getTitle());
		name.setForeground(MStyleUtil.getColorToolbar());
		name.setBackground(new Color(0, 0, 0, 175));
		// Bounds are first set to the final width so the preferred height is measured at that
		// width; a height of 18 then puts the strip at y = 132, on the bottom edge of the
		// 150-pixel thumbnail.
		name.setBounds(0, 10, 256, 10);
		final int height = name.getPreferredSize().height;
		name.setBounds(0, 150 - height, 256, height);
		layered.add(name, Integer.valueOf(1));
		
		final StyledDocument doc = name.getStyledDocument();
		final SimpleAttributeSet center = new SimpleAttributeSet();
		StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
		doc.setParagraphAttributes(0, doc.getLength(), center, false);
		
		components.add(name);
		final ContextMenu menu = createMenu();
		menu.registerContainer(layered);

	}

	@NotNull
	private ContextMenu createMenu()
	{
		final ContextMenu menu = new ContextMenu();
		// Reposition and remove are offered only for enabled entries; the item that shows the
		// local view is always present.
		if (placed.isEnabled()) {
			menu.add(new MenuItem(__ -> {
				ViewManager.repositionView.setPlaced(placed);
				ViewManager.showView(ViewManager.repositionView);
			}).withKey("repos"));
			menu.add(new MenuItem(__ -> {
				ViewManager.removeView.setPlaced(placed);
				ViewManager.showView(ViewManager.removeView);
			}).withKey("remove"));
		}
		menu.add(new MenuItem(__ -> ViewManager.showView(ViewManager.localView)).withKey("goProj"));
		return menu;
	}
	

	@Override
	public List<JTextComponent> getComponents()
	{
		return components;
	}
	
}
