/*
 * Renders a result card for one placed entry, with actions that depend on the ChangeType given at
 * construction. onRefresh loads the project's preview image and greys it when the entry is not
 * enabled. On the Swing event thread it then stores the image in the icon field and updates the
 * current image button if one exists. Both layouts build their image button from that field, so a
 * layout built after a refresh shows the preview, and one built before is updated in place. onShow
 * builds the full card and onHide a compact image with a caption overlay; both reset the component
 * list and register a context menu.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ResultEntry extends ResultItemBase
{

	/**
	 * Normal, hover and pressed icons for the reposition and remove buttons, loaded once for the
	 * class.
	 */
	@NotNull
	private static final ImageIcon reposIcon            = ImgUtil.getAppIcon("repos");
	@NotNull
	private static final ImageIcon reposHoverIcon       = ImgUtil.getAppIcon("repos_hover");
	@NotNull
	private static final ImageIcon reposPressedIcon     = ImgUtil.getAppIcon("repos_pressed");
	@NotNull
	private static final ImageIcon removeIcon           = ImgUtil.getAppIcon("remove");
	@NotNull
	private static final ImageIcon removeHoverIcon      = ImgUtil.getAppIcon("remove_hover");
	@NotNull
	private static final ImageIcon removePressedIcon    = ImgUtil.getAppIcon("remove_pressed");

	@NotNull
	private final PlacedEntryDetails place;
	@NotNull
	private final ChangeType         t;
	/**
	 * Recreated by each layout; holds the title area and, in the full layout, the description
	 * line.
	 */
	private       LinkedList<JTextComponent> components;
	@NotNull
	private Icon icon = AppConstants.EMPTY_THUMBNAIL;

	ResultEntry(@NotNull PlacedEntryDetails p, @NotNull ChangeType pType)
	{
		// getProjectId() is the key for the base constructor, preview loading and project page
		// navigation alike.
		super(p.getProjectId());
		place = p;
		t = pType;
	}

	@Override
	public void load()
	{
	}

	@Override
	public void onRefresh()
	{
		Optional<BufferedImage> ico = ImageLoader.loadImage(place.getProjectId());
		if (ico.isPresent())
		{
			if (!place.isEnabled())
			{//if it was removed, the preview image gets greyscaled
				ColorConvertOp cco = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
				// Converts the image in place to the gray color space, so the same BufferedImage
				// is then turned into the icon.
				cco.filter(ico.get(), ico.get());
			}
			final Icon loaded = ImgUtil.toIcon(ico.get());
			// The null check covers a refresh that completes before any layout has created the
			// button.
			SwingUtilities.invokeLater(() -> {
				icon = loaded;
				if(imageButton != null)
					imageButton.setIcon(loaded);
			});
		}
	}

	@Override
	public void onShow()
	{
		components = new LinkedList<>();
		// LRPad is twice the minimum font size, plus the action icon's width for repos and remove.
		// For those types rightPad is LRPad plus one more minimum font size plus the width of the
		// button's label text. For example, font size 10 and a 24-pixel icon give LRPad 44 and
		// rightPad 54 plus the label width. For placed entries rightPad is LRPad plus the dots
		// icon width, and for other types it stays 0.
		int LRPad = 2 * MStyleUtil.getMinFontSize();
		int rightPad = 0;
		if (t == ChangeType.TYPE_REPOS)
		{
			LRPad += reposIcon.getIconWidth();
			rightPad = LRPad + MStyleUtil.getMinFontSize() + Util.getWidth(MStyleUtil.getFontLabel(), LangManager.get("te.repos"));
		}
		else if (t == ChangeType.TYPE_REMOVE)
		{
			LRPad += removeIcon.getIconWidth();
			rightPad = LRPad + MStyleUtil.getMinFontSize() + Util.getWidth(MStyleUtil.getFontLabel(), LangManager.get("te.remove"));
		}
		else if (t == ChangeType.TYPE_PLACED)
		{
			rightPad = LRPad + dotsIcon.getIconWidth();
		}
		MPanel pPanel = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		pPanel.setPreferredSize(new Dimension(256, 150));
		// The project is looked up by id when the button is clicked, not when the card is built.
		ActionListener action = a -> ViewManager.showProjectView(ProjectData.getProject(place.getProjectId()));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "[[<>256<>,[[<>150<>"), icon).addAction(action);
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		// Entries from a project use the aProj text key; every other source type uses aCol.
		final String loc = place.getSourceType() == EPlacedSourceType.SRC_PROJECT ? "aProj" : "aCol";
		MTextArea area = new MTextArea(PosConstraint.createFromSpec("H[]<20>m<" + LRPad + ">,[[<15>p", imageButton)).
				setTextKey(loc, place.getTitle());
		area.setLineWrap(false);
		components.add(area);
		final Volumetric bds = place.getPosition();
		// The first format value is getWidth, formatted. The three sizes come from getPosition and
		// are passed without formatting.
		final String bdsStr = LangManager.format("te.blocksArea", CommonUtil.formatInt(place.getWidth()), bds.getSizeX(), bds.getSizeY(), bds.getSizeZ());
		area = new MTextArea(PosConstraint.createFromSpec("[[<>m<" + rightPad + ">,[]<15>p", area)).setPlainText(bdsStr);
		area.setLineWrap(false);
		// getSize supplies the x, y and z values for the pos1 text.
		IPos prv = place.getSize();
		area = new MTextArea(PosConstraint.createFromSpec("H[]<20>m<" + LRPad + ">,]]p", imageButton)).
				setTextKey("pos1", prv.getX(), prv.getY(), prv.getZ());
		area.setLineWrap(false);
		final MTextArea area3 = area;
		// The placed type's code must be 0, 1 or 2, in this order, or the lookup throws.
		final String[] method = {"plc", "rep", "rem"};
		area = new MTextArea(PosConstraint.createFromSpec("[[<>p,][p", area3)).setTextKey(method[place.getPlacedType().getCode().intValue()], ImageLoader.formatTimestamp(place.getDate()));
		area.setLineWrap(false);
		final MTextArea area4 = area;
		// The description line gets the same rightPad margin as the size line.
		final MTextArea status = new MTextArea(PosConstraint.createFromSpec("[]<>m<" + rightPad + ">,||<>p<>", area4)).setPlainText(place.getDescription());
		status.setLineWrap(false);
		components.add(status);
		ContextMenu moreResPlc = createMenu();
		moreResPlc.registerContainer(pPanel);
		// Placed entries get the menu control. Repos and remove entries instead get a labelled
		// button that hands this entry to the matching view and shows that view. Any other type
		// gets neither and keeps only the menu registered on the panel.
		if (t == ChangeType.TYPE_PLACED)
		{
			ResultItemBase.attachMenu(pPanel, moreResPlc);
		}
		else if (t == ChangeType.TYPE_REPOS)
		{
			final MButton reposButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "]]p,||p"), reposIcon, reposHoverIcon, reposPressedIcon);
			reposButton.addAction(a -> {
				ViewManager.repositionView.setPlaced(place);
				ViewManager.showView(ViewManager.repositionView);
			});
			ViewUtil.createLabel(reposButton, "repos", Anchor.LEFT);
		}
		else if (t == ChangeType.TYPE_REMOVE)
		{
			ViewUtil.createLabel(new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "]]p,||p"), removeIcon, removeHoverIcon, removePressedIcon).addAction(a -> {
				ViewManager.removeView.setPlaced(place);
				ViewManager.showView(ViewManager.removeView);
			}), "remove", Anchor.LEFT);
		}
	}

	@Override
	public void onHide()
	{
		components = new LinkedList<>();
		// The image sits on layer 0 and the caption pane on layer 1, so the caption is drawn over
		// the image.
		MLayered pPanel = new MLayered(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"));
		pPanel.setBackground(background);
		ActionListener action = a -> ViewManager.showProjectView(ProjectData.getProject(place.getProjectId()));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(pPanel, "[[<>256<>,[[<>150<>"), icon).addAction(action);
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		pPanel.setLayer(imageButton, 0);
		JTextPane area = new JTextPane();
		area.setFont(MStyleUtil.getFontLabel());
		area.setText(place.getTitle());
		area.setForeground(MStyleUtil.getColorToolbar());
		// Alpha 175 of 255 makes the caption a translucent dark strip.
		area.setBackground(new Color(0, 0, 0, 175));
		// The provisional bounds fix the width at 256 so the preferred height can be measured. The
		// pane is then moved to sit on the bottom edge of the 150-pixel image; a 20-pixel caption,
		// for example, ends up at y 130.
		area.setBounds(0, 10, 256, 10);
		final int hght = area.getPreferredSize().height;
		area.setBounds(0, 150 - hght, 256, hght);
		pPanel.add(area, Integer.valueOf(1));
		StyledDocument sDoc = area.getStyledDocument();
		SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setAlignment(as, StyleConstants.ALIGN_CENTER);
		// Centres the title; false merges the alignment into the existing paragraph attributes
		// instead of replacing them.
		sDoc.setParagraphAttributes(0, sDoc.getLength(), as, false);
		components.add(area);
		ContextMenu moreVar = createMenu();
		moreVar.registerContainer(pPanel);
	}

	@NotNull
	private ContextMenu createMenu()
	{
		// The reposition item, the remove item and the first separator appear only for enabled
		// entries. The two creator items follow, then a second separator (enabled only), then the
		// two project items.
		ContextMenu moreSeperate = new ContextMenu();
		if (place.isEnabled())
		{
			moreSeperate.add(new MenuItem(a -> {
				ViewManager.repositionView.setPlaced(place);
				ViewManager.showView(ViewManager.repositionView);
			}).withKey("repos"));
			moreSeperate.add(new MenuItem(a -> {
				ViewManager.removeView.setPlaced(place);
				ViewManager.showView(ViewManager.removeView);
			}).withKey("remove"));
			moreSeperate.addSep();
		}
		int creatorId = place.getCreatorId();
		// The name is resolved once for both item labels; the external-page item resolves it again
		// at click time for tracking.
		String userName = ProjectData.getCreatorName(creatorId);
		moreSeperate.add(new MenuItem(a -> {
			// The member URL is built from getLabel, while the project URL below uses getNote.
			Util.openURL("https://www.planetminecraft.com/member/" + place.getLabel());
			String tP = ProjectData.getCreatorName(place.getCreatorId());
			TrackExternalPage.trackExternalPage("pmc/creator/" + place.getLabel(), tP, ExternalUtmContent.EXT_MENU_PLACED);
		}).withText(LangManager.get("me.openCre1") + ' ' + userName + LangManager.get("me.openCre2")));
		moreSeperate.add(new MenuItem(a -> ViewManager.showCreatorView(ProjectData.getCreator(creatorId))).withText(LangManager.get("me.goCre") + ' ' + userName));
		if (place.isEnabled())
		{
			moreSeperate.addSep();
		}
		//open planet minecraft
		moreSeperate.add(new MenuItem(a -> Util.openURL("https://www.planetminecraft.com/project/" + place.getNote())).withKey("openProj"));
		moreSeperate.add(new MenuItem(a -> ViewManager.showProjectView(ProjectData.getProject(place.getProjectId()))).withKey("goProj"));

		return moreSeperate;
	}

	@Override
	public List<JTextComponent> getComponents()
	{
		return components;
	}

}
