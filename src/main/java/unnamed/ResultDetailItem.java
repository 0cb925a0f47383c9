/*
 * Shows one catalogue project as a result tile, fetched by id from ProjectData. The base
 * constructor calls load, which fetches the project; onRefresh then loads the project's first
 * image and swaps it into the thumbnail on the Swing thread. onShow builds the detailed layout
 * with title, optional creator, as many tags as fit, and a statistic line chosen by the shared
 * display mode, while onHide builds the compact thumbnail with the title over it. Both layouts
 * refill displayed, the list of text areas that filtering highlights.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ResultDetailItem extends ResultItemBase
{
	protected final boolean expanded;
	@NotNull
	protected ImageIcon icon = AppConstants.EMPTY_THUMBNAIL;
	/**
	 * Has no initializer, so the value load assigns while the base constructor runs is kept; an
	 * initializer would reset it after load.
	 */
	protected Project res;
	protected LinkedList<JTextComponent> displayed;
	
	public ResultDetailItem(final int pID, final boolean pExpanded)
	{
		super(pID);
		id = pID;
		expanded = pExpanded;
	}
	
	@Override
	public void load()
	{
		res = ProjectData.getProject(id);
	}
	
	@Override
	public void onRefresh()
	{
		// Uses only the first image URL; the icon field is updated as well, so a later onShow or
		// onHide rebuild shows the loaded image rather than the empty thumbnail.
		final Optional<BufferedImage> optImg = ImageLoader.loadImage(res.getImgURLs()[0]);
		if (optImg.isPresent()) {
			final ImageIcon loaded = ImgUtil.toIcon(optImg.get());
			SwingUtilities.invokeLater(() -> {
				icon = loaded;
				imageButton.setIcon(loaded);
			});
		}
	}
	
	@Override
	public void onShow()
	{
		displayed = new LinkedList<>();
		
		final MPanel butt = new MPanel(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"), background);
		butt.setPreferredSize(new Dimension(256, 150));
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(butt, "[[<>256<>,[[<>150<>"), icon)
				.addAction(__ -> ViewManager.showProjectView(res));
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		
		final MTextArea labelTitle = new MTextArea(PosConstraint.createFromSpec("H[]<20>p,[[<14>p", imageButton))
				.setPlainText(res.getTitle());
		labelTitle.setLineWrap(false);
		displayed.add(labelTitle);
		
		MTextArea labelCreator = null;
		// When the creator is shown, the block-count row is left out, and the tags row anchors
		// below the creator label instead of the title.
		if (showCreator) {
			labelCreator = new MTextArea(
					PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton, labelTitle))
							.setPlainText(LangManager.get("i.cre") + ": ");
			final MTextArea creator = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", labelCreator))
					.setPlainText(res.getCreator().getName());
			creator.setLineWrap(false);
			displayed.add(creator);
			ImageLoader.addClickAction(creator, () -> ViewManager.showCreatorView(res.getCreator()));
		}
		
		final PosConstraint hPosThird = PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton,
				showCreator ? labelCreator : labelTitle);
		final MTextArea labelAuthor = new MTextArea(hPosThird).setPlainText(LangManager.get("i.tag") + ": ");
		int tags = 0;
		int width = 0;
		int pos = 0;
		final int comma = Util.getWidth(", ");
		final String[] tagList = res.getTags();
		// count the tags that fit into the available width
		for (final String tag : tagList) {
			// Widths accumulate with a trailing comma each, and tags are taken while the running
			// total stays under 290. With tag widths 100, 120 and 90 and a comma of 6, the totals
			// are 106, 232 and 328, so two tags fit.
			width += Util.getWidth(tag) + comma;
			if (width < 290) {
				tags++;
			}
			else {
				break;
			}
		}
		
		MTextArea tagDis = labelAuthor;
		while (pos < tags) {
			tagDis = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", tagDis))
					.setPlainText(tagList[pos]);
			displayed.add(tagDis);
			final int tag = pos;
			ImageLoader.addClickAction(tagDis, () -> ViewManager.searchManager.searchTag(ViewManager.searchResultsView, tagList[tag]));
						
			// A separator follows every shown tag except the last; if tags were cut off, the last
			// shown tag gets an ellipsis instead. In the example above, the first tag gets a comma
			// and the second an ellipsis.
			if (pos != tags - 1 || tags != tagList.length) {
				tagDis = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", tagDis))
						.setPlainText(pos < tags - 1 ? ", " : "...");
			}
			pos++;
		}
				
		MTextArea labelBlk = null;
		final Structure data = res.getStructures().get(0);
		if (!showCreator) {
			labelBlk = new MTextArea(PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton,
					labelAuthor));
			labelBlk.setPlainText(LangManager.get("i.blk") + ": " + CommonUtil.formatInt(data.getBlocks()));

			displayed.add(labelBlk);
			// This writes the shared static mode, so once a tile runs without the creator, modes 0
			// and 1 become 2 for every tile built afterwards.
			if (displayMode == 1 || displayMode == 0) {
				displayMode = 2;
			}
		}
		
		// modes 0 to 2 show the structure, 3 to 7 a project statistic, 8 and 9 a date
		String post = ": ";
		if (displayMode >= 3 && displayMode <= 7) {
			post += CommonUtil.formatInt(ProjectData.getProjectStat(DisplayModes.STAT_FIELDS[displayMode], id));
		}
		else if (displayMode == 0 || displayMode == 1 || displayMode == 2) {
			final Structure dat = res.getStructures().get(0);
			if (displayMode == 2) {
				final Volumetric d = dat.getDim();
				post += CommonUtil.formatInt(d.getWidth()) + 'x' + CommonUtil.formatInt(d.getLength()) + ", "
						+ CommonUtil.formatInt(d.area()) + ' ' + LangManager.get("i.sqm");
			}
			else {
				post += CommonUtil.formatInt(dat.getBlocks());
			}
		}
		else if (displayMode != 9 && displayMode != 8) {
			throw new IllegalArgumentException();
		}
		else {
			// Mode 8 shows the update date when the project has one and falls back to the posting
			// date; mode 9 always shows the posting date.
			if (displayMode != 9 && res.hasDateUpdated()) {
				post += res.getDateUpdated();
			}
			else {
				post += res.getDatePosted();
			}
		}
		
		final PosConstraint spec = PosConstraint.createFromSpecWithComponents("[]<20>p,[]<14>p", imageButton,
				labelBlk == null ? labelAuthor : labelBlk);
		final MTextArea labelStat = new MTextArea(spec);
		// STAT_LABEL_KEYS is indexed by displayMode, like STAT_FIELDS, so it must cover 0 to 9.
		labelStat.setPlainText(LangManager.get(DisplayModes.STAT_LABEL_KEYS[displayMode]) + post).setLineWrap(false);
		
		attachMenu(butt, ImageLoader.createMenu(res, butt, true, expanded));
	}
	
	@Override
	public void onHide()
	{
		displayed = new LinkedList<>();
		final MLayered layered = new MLayered(PosConstraint.createFromParentSpecOnly(sharedPanel, "||p,||p"));
		layered.setBackground(background);
		imageButton = new MButton(PosConstraint.createFromParentSpecOnly(layered, "[[<>256<>,[[<>150<>"), icon)
				.addAction(__ -> ViewManager.showProjectView(res));
		imageButton.setCursor(AppConstants.HAND_CURSOR);
		layered.setLayer(imageButton, 0);
		
		final JTextPane name = new JTextPane();
		name.setFont(MStyleUtil.getFontLabel());
		name.setText(res.getTitle());
		name.setForeground(MStyleUtil.getColorNotice());
		name.setBackground(new Color(0, 0, 0, 205));
		name.setBounds(0, 10, 256, 10);
		// The title pane goes on layer 1, above the thumbnail button on layer 0.
		layered.add(name, Integer.valueOf(1));
		displayed.add(name);
		
		final StyledDocument doc = name.getStyledDocument();
		final SimpleAttributeSet center = new SimpleAttributeSet();
		StyleConstants.setSpaceAbove(center, 3);
		StyleConstants.setLeftIndent(center, 10);
		StyleConstants.setRightIndent(center, 10);
		doc.setParagraphAttributes(0, doc.getLength(), center, false);
		// Measured at width 256, plus 6 pixels, after the space above and the indents are applied.
		final int height = name.getPreferredSize().height + 6;
		name.setBounds(0, 150 - height, 256, height);
		
		ImageLoader.createMenu(res, layered, true, expanded);
	}
	
	@Override
	public List<JTextComponent> getComponents()
	{
		return displayed;
	}
	
}
