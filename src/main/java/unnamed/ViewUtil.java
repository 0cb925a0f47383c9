/*
 * Shared builders for the app's Swing views: they load and recolor icons once, then assemble
 * favorite toggles, project and creator buttons, link labels, tutorial headers, results panels
 * with filter sections, and small prompts. The static initializer derives arrow, result-mode and
 * circle icons from a few base images by recoloring, flipping and layering them. Components are
 * created with a constraint that names a parent or anchor component plus a position spec, and none
 * of them is added to a container explicitly afterward. Filter handling ties a HintTextField, a
 * clear button and a no-results panel to a ResultsView, and uses the view's active flag to mute
 * field events while clearing.
 */
package unnamed;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewUtil
{
	/**
	 * Each public icon is assigned once in the static initializer. The Alt arrow variants are
	 * flipped copies, and the circle icons layer a pale gray glyph over a circle tinted darker
	 * than the foreground.
	 */
	@NotNull
	public static final ImageIcon arrowWhite;
	@NotNull
	public static final ImageIcon circleArrowWhite;
	@NotNull
	public static final ImageIcon arrowLightGray;
	@NotNull
	public static final ImageIcon arrowDarkGray;
	@NotNull
	public static final ImageIcon arrowWhiteAlt;
	@NotNull
	public static final ImageIcon arrowLightGrayAlt;
	@NotNull
	public static final ImageIcon circleArrowWhiteAlt;
	@NotNull
	public static final ImageIcon arrowDarkGrayAlt;
	@NotNull
	public static final ImageIcon resMinimal;
	@NotNull
	public static final ImageIcon circleIcon;
	@NotNull
	public static final ImageIcon resMinimalLightGray;
	@NotNull
	public static final ImageIcon resMinimalDarkGray;
	@NotNull
	public static final ImageIcon resDetail;
	@NotNull
	public static final ImageIcon resDetailLightGray;
	@NotNull
	public static final ImageIcon circleIconAlt;
	@NotNull
	public static final ImageIcon resDetailDarkGray;
	/**
	 * Public light gray, also used to tint the light gray icon variants below.
	 */
	public static final Color lightGray = new Color(185, 185, 185);
	/**
	 * Underlined form of the mono font; HoverLinkListener swaps it in while the pointer is over a
	 * link label.
	 */
	static final Font hoverFont = FontSet.createUnderlinedFont(MStyleUtil.getFontMono());
	static final FilterSource zeroTo255Range = MFilters.range(0, 255);
	static final FilterSource wideRange = MFilters.range(-30000000, 29999999);
	/**
	 * favIcon and favPressedIcon are package-visible because FavoriteListener swaps them in as the
	 * toggle's pressed icon.
	 */
	static final ImageIcon favIcon = ImgUtil.getAppIcon("fav");
	private static final ImageIcon favHoverIcon = ImgUtil.getAppIcon("fav_hover");
	static final ImageIcon favPressedIcon = ImgUtil.getAppIcon("fav_pressed");
	private static final ImageIcon favHoverBrokenIcon = ImgUtil.getAppIcon("fav_hover_broken");
	private static final ImageIcon projIcon = ImgUtil.getAppIcon("proj");
	private static final ImageIcon projHoverIcon = ImgUtil.getAppIcon("proj_hover");
	private static final ImageIcon projPressedIcon = ImgUtil.getAppIcon("proj_pressed");
	private static final ImageIcon creIcon = ImgUtil.getAppIcon("cre");
	private static final ImageIcon creHoverIcon = ImgUtil.getAppIcon("cre_hover");
	private static final ImageIcon crePressedIcon = ImgUtil.getAppIcon("cre_pressed");
	private static final Color paleGray = new Color(220, 220, 220);
	private static final Color mediumGray = new Color(100, 100, 100);
	private static final Color white = new Color(255, 255, 255);
	/**
	 * Base unit for the sizeCategory thresholds.
	 */
	private static final int rowHeight = 21;

	static {
		// orElseThrow turns a missing base image into a NullPointerException inside the static
		// initializer, which fails initialization of ViewUtil itself, so every later use of the
		// class fails too.
		BufferedImage arrowBuffer = ImgUtil.getAppBuffered("arrow_right").orElseThrow(NullPointerException::new);
		// Each tint is computed once into a buffer, so the plain icon and its flipped Alt copy
		// share the same recolored image; the pale gray copy only feeds the circle icons.
		BufferedImage arrowWhiteBuffer = ImgUtil.makeColorChanged(arrowBuffer, white);
		BufferedImage arrowPaleGrayBuffer = ImgUtil.makeColorChanged(arrowBuffer, paleGray);
		BufferedImage arrowLightGrayBuffer = ImgUtil.makeColorChanged(arrowBuffer, lightGray);
		BufferedImage arrowDarkGrayBuffer = ImgUtil.makeColorChanged(arrowBuffer, mediumGray);
		arrowWhite = ImgUtil.toIcon(arrowWhiteBuffer);
		arrowLightGray = ImgUtil.toIcon(arrowLightGrayBuffer);
		arrowDarkGray = ImgUtil.toIcon(arrowDarkGrayBuffer);
		arrowWhiteAlt = ImgUtil.toIcon(ImgUtil.makeFlipped(arrowWhiteBuffer));
		arrowLightGrayAlt = ImgUtil.toIcon(ImgUtil.makeFlipped(arrowLightGrayBuffer));
		arrowDarkGrayAlt = ImgUtil.toIcon(ImgUtil.makeFlipped(arrowDarkGrayBuffer));
		// The circle base is tinted a darker shade of the foreground color, and the pale gray
		// arrow is then layered over it.
		BufferedImage buffCircle = ImgUtil.makeColorChanged(ImgUtil.getAppBuffered("circle_35").orElseThrow(NullPointerException::new),
															MStyleUtil.getColorForeground().darker());
		circleArrowWhite = ImgUtil.toIcon(ImgUtil.combineLayers(true, buffCircle, arrowPaleGrayBuffer));
		circleArrowWhiteAlt = ImgUtil.toIcon(ImgUtil.combineLayers(true, buffCircle, ImgUtil.makeFlipped(arrowPaleGrayBuffer)));
		BufferedImage buffMinimal = ImgUtil.getAppBuffered("res_minimal").orElseThrow(NullPointerException::new);
		// Despite the variable name, the "white" variant takes the theme background color, not
		// pure white; the same holds for the detail icon below.
		BufferedImage buffMinimalWhite = ImgUtil.makeColorChanged(buffMinimal, MStyleUtil.getColorBackground());
		BufferedImage buffMinimalPaleGray = ImgUtil.makeColorChanged(buffMinimal, paleGray);
		BufferedImage buffMinimalLightGray = ImgUtil.makeColorChanged(buffMinimal, lightGray);
		BufferedImage buffMinimalDarkGray = ImgUtil.makeColorChanged(buffMinimal, mediumGray);
		resMinimal = ImgUtil.toIcon(buffMinimalWhite);
		resMinimalLightGray = ImgUtil.toIcon(buffMinimalLightGray);
		resMinimalDarkGray = ImgUtil.toIcon(buffMinimalDarkGray);
		BufferedImage buffDetails = ImgUtil.getAppBuffered("res_detail").orElseThrow(NullPointerException::new);
		BufferedImage buffDetailsWhite = ImgUtil.makeColorChanged(buffDetails, MStyleUtil.getColorBackground());
		BufferedImage buffDetailsPaleGray = ImgUtil.makeColorChanged(buffDetails, paleGray);
		BufferedImage buffDetailsLightGray = ImgUtil.makeColorChanged(buffDetails, lightGray);
		BufferedImage buffDetailsDarkGray = ImgUtil.makeColorChanged(buffDetails, mediumGray);
		resDetail = ImgUtil.toIcon(buffDetailsWhite);
		resDetailLightGray = ImgUtil.toIcon(buffDetailsLightGray);
		resDetailDarkGray = ImgUtil.toIcon(buffDetailsDarkGray);
		// A second circle base image backs the two result-mode circle icons, with the pale gray
		// minimal and detail glyphs layered on top.
		BufferedImage buffCircle25 = ImgUtil.makeColorChanged(ImgUtil.getAppBuffered("circle").orElseThrow(NullPointerException::new),
															  MStyleUtil.getColorForeground().darker());
		circleIcon = ImgUtil.toIcon(ImgUtil.combineLayers(true, buffCircle25, buffMinimalPaleGray));
		circleIconAlt = ImgUtil.toIcon(ImgUtil.combineLayers(true, buffCircle25, buffDetailsPaleGray));
	}

	private ViewUtil() {}

	/**
	 * Builds a favorite toggle for a project that starts selected when the store already lists the
	 * project. Clicking toggles the project in the store. The two observers then resync the
	 * selection whenever an add or remove event carries this project's PID, so changes made
	 * elsewhere also show here. Both observers stay registered on the shared store and are
	 * returned together with the button.
	 */
	@NotNull
	static Triple<MComponent, IObserver<FavoriteEntry>, IObserver<FavoriteEntry>>
	createFavoriteToggle(@NotNull PosConstraint cons, Project proj)
	{
		boolean isFav = ServiceLocator.getFavoriteStore().isFavorite(proj);
		ToggleComp button = new ToggleComp(cons, isFav, favIcon, favPressedIcon, favHoverIcon, favHoverBrokenIcon, favPressedIcon);
		button.addActionListener(actionEvent -> ServiceLocator.getFavoriteStore().toggle(proj));
		// The label names what the next click does: "defav" when the project is already a
		// favorite, "fav" otherwise.
		MTextArea label = createLabel(button, isFav ? "defav" : "fav", Anchor.BOTTOM);
		String fav = "fav";
		String defav = "defav";
		// Collaborative projects get their own tooltip keys: tip.favCol and tip.defavCol instead
		// of tip.favProj and tip.defavProj.
		if (proj.isCollaborative()) {
			fav += "Col";
			defav += "Col";
		} else {
			fav += "Proj";
			defav += "Proj";
		}
		MTip tipAdd = new MTip(LangManager.get("tip." + fav));
		MTip tipRemove = new MTip(LangManager.get("tip." + defav));
		button.addMouseListener(new FavoriteListener(button, tipAdd, tipRemove, label));
		// The initial tooltip mirrors the label, with the remove tip when selected and the add tip
		// otherwise; FavoriteListener flips it on each press.
		button.setTipValue(button.isSelected() ? tipRemove : tipAdd);
		IObserver<FavoriteEntry> entryAdded = favEntry -> {
			// Every toggle registers its own observer on the same store, so events for other
			// projects are ignored here.
			if (proj.getPID() == favEntry.getPid()) {
				button.setSelected(true);
			}
		};
		ServiceLocator.getFavoriteStore().addListener(FavoriteEvent.FAVORITE_ADDED, entryAdded);
		IObserver<FavoriteEntry> entryRemoved = favEntry -> {
			if (proj.getPID() == favEntry.getPid()) {
				button.setSelected(false);
			}
		};
		ServiceLocator.getFavoriteStore().addListener(FavoriteEvent.FAVORITE_REMOVED, entryRemoved);
		return new Triple<>(button, entryAdded, entryRemoved);
	}

	/**
	 * Builds the open-project button with a "source" label under it. The tooltip key is
	 * tip.openCol for IndexedProject instances and tip.openProj otherwise; this tests the type,
	 * not isCollaborative as the favorite toggle does.
	 */
	@NotNull
	static MButton createProjectButton(@NotNull PosConstraint cons, Project proj, @NotNull ExternalUtmContent pUTM)
	{
		String label = "open";
		if (proj instanceof IndexedProject) {
			label += "Col";
		} else {
			label += "Proj";
		}
		MButton button = new MButton(cons, projIcon, projHoverIcon, projPressedIcon);
		button.addAction(actionEvent -> ImageLoader.openProject(proj, pUTM))
				.tip(new MTip(LangManager.get("tip." + label)));
		// The returned label is not kept, because its constraint already anchors it to the button.
		createLabel(button, "source", Anchor.BOTTOM);
		return button;
	}

	/**
	 * Builds the creator button, which opens the creator through ImageLoader with the tracking
	 * content and has a "creator" label under it.
	 */
	@NotNull
	static MButton createCreatorButton(@NotNull PosConstraint cons, @NotNull Creator creator, @NotNull ExternalUtmContent pUTM)
	{
		MButton button = new MButton(cons, creIcon, creHoverIcon, crePressedIcon);
		button.addAction(actionEvent -> ImageLoader.openCreator(creator, pUTM))
				.tip(new MTip(LangManager.get("tip.openCre")));
		createLabel(button, "creator", Anchor.BOTTOM);
		return button;
	}

	/**
	 * Places a text area against the given component using the anchor's position spec. A null key
	 * leaves it with no text.
	 */
	@NotNull
	public static MTextArea createLabel(@NotNull MComponent roundButtonLabel, @Nullable String label, @NotNull Anchor align)
	{
		MTextArea result = new MTextArea(PosConstraint.createFromSpec(align.spec, roundButtonLabel));
		if (label != null) {
			result.setKey(label);
		}
		return result;
	}

	/**
	 * Builds a single-line, notice-colored mono label with a hand cursor, whose HoverLinkListener
	 * runs the action on press. The mono font set here must match the font HoverLinkListener
	 * restores on exit, or the label would change face after the first hover.
	 */
	@NotNull
	static MTextArea createLinkLabel(@NotNull PosConstraint cons, @NotNull String title,
									 @NotNull Runnable action)
	{
		MTextArea label = new MTextArea(cons).setPlainText(title);
		label.setForeground(MStyleUtil.getColorNotice());
		label.setFont(MStyleUtil.getFontMono());
		label.setCursor(AppConstants.HAND_CURSOR);
		label.setLineWrap(false);
		label.addMouseListener(new HoverLinkListener(action, label));
		return label;
	}

	/**
	 * Adds a header strip to the view that holds only a tutorial button, with a TutorialHint for
	 * the same tutorial anchored beside that button.
	 */
	static void addTutorialHeader(@NotNull ComponentGroup pView, @NotNull String pTutorial, @NotNull UtmViewContent pTrackingCode)
	{
		ComponentGroup layout = new FlowPanel(SidePos.fromComponent(pView, "[[<>m<>,[[<>61", 1),
																			MStyleUtil.getColorForeground());
		MButton tutorialButton = createTutorialButton(layout, pTutorial, pTrackingCode);
		new TutorialHint(PosConstraint.createFromSpec("H][m,]]<>p<>", tutorialButton)).setTutorial(pTutorial);
	}

	/**
	 * The same tooltip instance is set on this button and passed into the dialog, whose open
	 * button reuses it. A new TutorialDialog is built on every click, owned by the main frame.
	 */
	@NotNull
	static MButton createTutorialButton(@NotNull ComponentGroup layout, String pTutorialName,
										@NotNull UtmViewContent pTrackingCode)
	{
		MTip tip = new MTip(LangManager.format("bu.tt.opnTut", LangManager.get("tut." + pTutorialName)));
		return new MButton(PosConstraint.createFromParentSpecOnly(layout,
					"]]p,]]s<>")).addAction(e -> new TutorialDialog(ServiceLocator.getViewManager()
					.getMainFrame(), WindowSizePreset.THREE, pTutorialName, tip, pTrackingCode)
					.setTitleKey("opnTut")
					.open())
				.title("opnTut")
				.tip(tip);
	}

	/**
	 * Builds a titled header, then the results view under it, using the left menu as its scroll
	 * component. View-switch buttons go into the header and page buttons go onto the view. The
	 * main frame is validated and the left menu repainted last, so the newly created components
	 * get laid out and drawn.
	 */
	@NotNull
	static ResultsView createResultsPanel(@NotNull LayeredViewPanel pView, String pTitle, int maxWidth)
	{
		MPanel headerResults = createHeader(pView, LangManager.get("te." + pTitle));
		ResultsView results = new ResultsPanel(PosConstraint.createFromParentSpecOnly(pView, "||<>m<>," +
																								 "[[<106>p"),
											   ViewManager.getLeftMenu(), Settings.viewStructures, true, pView, maxWidth);
		results.buildViewButtons(PosConstraint.createFromParentSpecOnly(headerResults, "]]p<30>,]]p<5>"));
		results.buildPageButtons(PosConstraint.createFromParentSpecOnly(pView, "||p,]]p<25>"));
		ServiceLocator.getViewManager().getMainFrame().validate();
		ViewManager.getLeftMenu().repaint();
		return results;
	}

	/**
	 * Builds the same header strip as createHeader, but with a tutorial button, and returns that
	 * button instead of the strip. The hint-colored panel is anchored to the button rather than to
	 * the layout.
	 */
	@NotNull
	static MButton createHeaderWithButton(@NotNull LayeredViewPanel pView, @NotNull String pTitle, String pTutorialName,
										  UtmViewContent tracker)
	{
		FlowPanel layout = new FlowPanel(SidePos.fromComponent(pView, "[[<>m<>,[[<>61", 1),
																			MStyleUtil.getColorForeground());
		MButton tutorialButton = createTutorialButton(layout, pTutorialName, tracker);
		MTextArea label = new MTextArea(PosConstraint.createFromParentSpecOnly(layout, "[[<30>p," +
																						   "]]<>p<5>"))
				.setPlainText(pTitle);
		label.setForeground(MStyleUtil.getColorNotice());
		label.setFont(MStyleUtil.getFontMono());
		new MPanel(PosConstraint.createFromSpec("][m,]]1<>", tutorialButton),
									  MStyleUtil.getColorHint());
		return tutorialButton;
	}

	/**
	 * Builds a header strip with a notice-colored mono title and a thin hint-colored panel. It
	 * returns the strip, which createResultsPanel uses as the parent for its view buttons.
	 */
	@NotNull
	public static MPanel createHeader(@NotNull LayeredViewPanel pView, @NotNull String pTitle)
	{
		FlowPanel layout = new FlowPanel(SidePos.fromComponent(pView, "[[<>m<>,[[<>61", 1),
																			MStyleUtil.getColorForeground());
		MTextArea label = new MTextArea(PosConstraint.createFromParentSpecOnly(layout, "[[<30>p," +
																					   "]]<>p<5>"))
				.setPlainText(pTitle);
		label.setForeground(MStyleUtil.getColorNotice());
		label.setFont(MStyleUtil.getFontMono());
		new MPanel(PosConstraint.createFromParentSpecOnly(layout, "[[m,]]1<>"),
									  MStyleUtil.getColorHint());
		return layout;
	}

	/**
	 * Passes 121 as animHeight, which becomes the top offset in the spec of the no-results panel.
	 */
	static void addResultsSection(@NotNull LayeredViewPanel pView, @NotNull ResultsView pViewRes)
	{
		ComponentGroup layout = new FlowPanel(SidePos.fromComponent(pView, "[[<>m<>,[[<61>60", 1),
																			61, MStyleUtil.getColorForeground());
		addFilterSection(pView, 121, PosConstraint.createFromParentSpecOnly(layout, "||<30>M850<30>,||<>30<>"), pViewRes);
	}

	/**
	 * Builds a filter box with a clear button and a no-results panel, hidden at first, whose
	 * "remFilter" text also clears. Typing runs update only while the view is active; a field that
	 * is empty, or still equal to its hint text, clears the filter instead.
	 */
	public static void addFilterSection(@NotNull LayeredViewPanel pView, int animHeight,
										@NotNull PosConstraint initFilter, @NotNull ResultsView pViewRes)
	{
		MPanel groupFilter = new MPanel(initFilter, MStyleUtil.getColorForeground());
		MButton buttonClear = new MButton(PosConstraint.createFromParentSpecOnly(groupFilter,
																						"]]<>p<>,[[<>m<>")).title("clean");
		HintTextField hintField = new HintTextField(PosConstraint.createFromSpec("H][<>m,[[<>m<>",
																						buttonClear))
				.withTitleKey("flt");
		MPanel panelNoRes = new MPanel(SidePos.fromComponent(pView, "||<30>M850<30>,[[<" +
																			animHeight + ">30", 2),
											  MStyleUtil.getColorForeground());
		MTextArea textArea = new MTextArea(PosConstraint.createFromParentSpecOnly(panelNoRes, "[[<>p<>," +
																							  "||<>p<>"));
		MTextArea hyperlink = new MTextArea(PosConstraint.createFromSpec("H[]<>p<>,||<>p<>", textArea)).setKey("remFilter");
		panelNoRes.setVisible(false);
		// The view is deactivated before the hint title is reset, so the field listener returns
		// early on the events that reset may fire. The view is reactivated only after the filter
		// is cleared and the page refreshed.
		buttonClear.addActionListener(actionEvent -> {
			panelNoRes.setVisible(false);
			pViewRes.setActive(false);
			hintField.withTitleKey("flt");
			pViewRes.clearFilter();
			pViewRes.refreshPage();
			pViewRes.setActive(true);
		});
		// Clicking the "remove filter" text focuses the clear button and runs its handler through
		// doClick.
		ImageLoader.addClickAction(hyperlink, () -> {
			buttonClear.requestFocus();
			buttonClear.doClick();
		});
		hintField.addListener(actionEvent -> {
			if (!pViewRes.isActive()) {
				return;
			}
			if (hintField.getText().isEmpty() || hintField.getText().equals(hintField.getHintText())) {
				panelNoRes.setVisible(false);
				pViewRes.clearFilter();
				pViewRes.refreshPage();
			} else {
				update(textArea, hintField, pViewRes, panelNoRes);
			}
		});
	}

	/**
	 * Applies the field text as the filter. Only when applyFilter reports a change does the view
	 * jump back to page 0 and refresh, so applying the same text again keeps the current page.
	 * Each item in getItems() is then told the text. When no items remain, the no-results panel
	 * shows with the text filled into the "noRes" template.
	 */
	private static void update(@NotNull MTextArea pNoRes, @NotNull HintTextField pField,
							   @NotNull ResultsView pViewRes, @NotNull MPanel pPanelNoRes)
	{
		boolean changed = pViewRes.applyFilter(pField.getText());
		pViewRes.setFilterText(pField.getText());
		if (changed) {
			pViewRes.setPage(0);
			pViewRes.refreshPage();
		}
		for (PageListener result : pViewRes.getItems()) {
			result.onFilter(pField.getText());
		}
		if (pViewRes.getItems().isEmpty()) {
			pNoRes.setTextKey("noRes", pField.getText());
			pPanelNoRes.setVisible(true);
		} else {
			pPanelNoRes.setVisible(false);
		}
	}

	/**
	 * Ready when the world info manager reports inactive. An IllegalStateException from the
	 * service locator or the manager also counts as ready.
	 */
	static boolean isReady()
	{
		try {
			return ServiceLocator.getWorldInfoManagerApi().isInactive();
		} catch (IllegalStateException ignore) {
			return true;
		}
	}

	/**
	 * Switches the given text area to right-to-left orientation and anchors a new text area to it,
	 * showing pI formatted by CommonUtil.formatInt.
	 */
	static void setRightToLeftText(@NotNull MTextArea totalSize, int pI)
	{
		totalSize.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", totalSize)).setPlainText(CommonUtil.formatInt(pI));
	}

	@NotNull
	static MTextArea createRightToLeftLabel(@NotNull MTextArea pText, @NotNull String pInfo)
	{
		pText.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return new MTextArea(PosConstraint.createFromSpec("[]<>p,||p<>", pText))
				.setPlainText(pInfo);
	}

	@Nullable
	static IPos orDefault(@Nullable IPos pPos)
	{
		if (pPos == null) {
			return ServiceLocator.getWorldInfoManagerApi().getPlayerPos();
		} else {
			return pPos;
		}
	}

	/**
	 * The dialog gets a one-element array, which is read right after setVisible returns. The
	 * result therefore depends on setVisible blocking until the dialog closes, and it is 0 if the
	 * dialog writes nothing.
	 */
	static int promptInt(String message)
	{
		int[] i = {0};
		new NoteBelowView(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR,
								   i, message).setTitleKey("note").setVisible(true);
		return i[0];
	}

	/**
	 * The button starts with the empty thumbnail placeholder and opens the project view on click.
	 */
	static MButton createThumbnailButton(@NotNull PosConstraint constraint, @NotNull Project project)
	{
		MButton roundButton = new MButton(constraint, AppConstants.EMPTY_THUMBNAIL)
				.addAction(e -> ViewManager.showProjectView(project));
		roundButton.setCursor(AppConstants.HAND_CURSOR);
		// The image loads on a new thread, and setIcon is called on the event dispatch thread. The
		// empty thumbnail stays if nothing loads.
		new Thread(() -> ImageLoader.loadImage(project.getPID())
				.ifPresent(buffBackground -> SwingUtilities.invokeLater(
						() -> roundButton.setIcon(ImgUtil.toIcon(buffBackground))))).start();
		return roundButton;
	}

	/**
	 * Works the same way as promptInt, with a one-element array that keeps false unless the dialog
	 * writes true.
	 */
	static boolean promptBoolean(String message)
	{
		boolean[] i = {false};
		new NoteAboveView(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR,
								   i, message).setTitleKey("note").setVisible(true);
		return i[0];
	}

	/**
	 * With rowHeight 21, values above 43 give 2, values from 22 to 43 give 1, and 21 or less give
	 * 0; for example, 30 rows give 1.
	 */
	static int sizeCategory(int rows)
	{
		if (rows > 2 * rowHeight + 1) {
			return 2;
		} else if (rows > rowHeight) {
			return 1;
		} else {
			return 0;
		}
	}
}
