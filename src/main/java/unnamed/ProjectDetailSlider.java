/*
 * Builds the detail view of a project or collection: a header, an image slider with dot buttons
 * and arrows, action buttons, metadata rows, and a footer. The footer shows either one structure's
 * dimensions or one panel per structure of a collection. setProject must be called before
 * populate, because every builder reads project. Images load on worker threads into imageMap and
 * loadedImages, and those workers touch Swing components only through invokeLater. Favorite and
 * collection observers are kept in fields so the next populate can unregister them before new ones
 * are created.
 */
package unnamed;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectDetailSlider extends MISMView<Integer> {

	@NotNull static final ImageIcon buttonIcon;
	@NotNull private static final ImageIcon selectedButtonIcon;
	@NotNull private static final ImageIcon hoverButtonIcon;
	@NotNull private static final ImageIcon selectedHoverButtonIcon;

	static {
		// Each icon pair is recolored from one source image: light gray for the normal dot, the
		// background color for the selected one. A missing image throws NullPointerException
		// during static initialization, which makes the class fail to load.
		Optional<BufferedImage> bufferedOptional = ImgUtil.getAppBuffered("slider_button");
		if (!bufferedOptional.isPresent()) {
			throw new NullPointerException();
		}
		buttonIcon = ImgUtil.toIcon(ImgUtil.makeColorChanged(bufferedOptional.get(), ViewUtil.lightGray));
		selectedButtonIcon = ImgUtil.toIcon(ImgUtil.makeColorChanged(bufferedOptional.get(),
						MStyleUtil.getColorBackground()));
		// The hover variants come from a second image and are recolored the same way.
		bufferedOptional = ImgUtil.getAppBuffered("slider_button_background");
		if (!bufferedOptional.isPresent()) {
			throw new NullPointerException();
		}
		hoverButtonIcon = ImgUtil.toIcon(ImgUtil.makeColorChanged(bufferedOptional.get(),
						ViewUtil.lightGray));
		selectedHoverButtonIcon = ImgUtil.toIcon(ImgUtil.makeColorChanged(bufferedOptional.get(),
						MStyleUtil.getColorBackground()));
	}

	/**
	 * 12 * 60 = 720 and 9 * 45 = 405, which matches the 720x405 image area built in computeHeight
	 * and the scaling applied to loaded screenshots.
	 */
	private static final ImageIcon emptyThumbnail = ImgUtil.makePropScaledIcon(ImgUtil.getAppIcon("empty_thumbnail_240x135"), 12 * 60,
					9 * 45);

	private static final ImageIcon addIcon = ImgUtil.getAppIcon("add");
	private static final ImageIcon addHoverIcon = ImgUtil.getAppIcon("add_hover");
	private static final ImageIcon addPressedIcon = ImgUtil.getAppIcon("add_pressed");

	@SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
	LinkedList<Tuple<String, ImageIcon>> loadedImages;
	@SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
	ConcurrentHashMap<Integer, Tuple<String, ImageIcon>> imageMap;
	@SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
	MButton[] sliderButtons;
	private PictureLabel imageLabel;
	private MTextArea captionLabel;
	Project project;
	/**
	 * These hold the observers returned by createFavoriteToggle. The next populate removes obsO
	 * from FAVORITE_ADDED and obsA from FAVORITE_REMOVED.
	 */
	@Nullable private IObserver<FavoriteEntry> obsO;
	@Nullable private IObserver<FavoriteEntry> obsA;
	@Nullable private IObserver<ConfigSource> collectionAddedListener;
	@Nullable private IObserver<ConfigSource> collectionRemovedListener;
	@Nullable private ContextMenu menu;
	/**
	 * Index of the selected slide. populate resets it to 0, and setCurrentIndex wraps it into the
	 * range 0 to sliderButtons.length - 1.
	 */
	int currentIndex;

	/**
	 * Rebuilds the whole view. Observers from an earlier populate are unregistered first so that old
	 * widgets stop getting favorite and collection events.
	 */
	@Override
	protected void populate(final Integer pData) {
		if (this.obsO != null) {
			ServiceLocator.getFavoriteStore().removeListener(FavoriteEvent.FAVORITE_ADDED, this.obsO);
		}
		if (this.obsA != null) {
			ServiceLocator.getFavoriteStore().removeListener(FavoriteEvent.FAVORITE_REMOVED, this.obsA);
		}
		if (this.collectionAddedListener != null) {
			ServiceLocator.getStorageUnit().removeListener(CollectionEvent.PROJECT_COLLECTION_ADDED, this.collectionAddedListener);
		}
		if (this.collectionRemovedListener != null) {
			ServiceLocator.getStorageUnit().removeListener(CollectionEvent.PROJECT_COLLECTION_REMOVED, this.collectionRemovedListener);
		}
		// The menu of the project shown before is taken off this view.
		if (this.menu != null) {
			this.menu.clearMouseListeners();
		}
		this.menu = ImageLoader.createMenu(this.project, this, false, false);
		// The header is built first, then the slider. The slider returns its left arrow, which
		// anchors the action button row.
		this.computeWidth();
		MComponent lastComp = this.computeHeight();
		PosConstraint textPos = PosConstraint.
						createFromSpec("V[[<30>p,[]<30>p", lastComp);
		// Only non-collaborative projects get a place button here; collections get one place
		// button per structure in the footer.
		if (!this.project.isCollaborative()) {
			lastComp = this.buildPlaceProjectButton(textPos);
			textPos = PosConstraint.createFromSpec("[]p,||p", lastComp);
		}
		final MButton combinedButtonAdd = this.buildAddButton(textPos);
		// In both branches lastComp ends up as the first button of the row, and it anchors the
		// title label further down.
		if (this.project.isCollaborative()) {
			lastComp = combinedButtonAdd;
		}
		textPos = PosConstraint.createFromSpec("[]p,||p", combinedButtonAdd);
		final Triple<MComponent, IObserver<FavoriteEntry>, IObserver<FavoriteEntry>> favoriteThree =
						ViewUtil.createFavoriteToggle(textPos, this.project);
		// Stored so the next populate can remove them from the favorite store.
		this.obsO = favoriteThree.getSecond();
		this.obsA = favoriteThree.getThird();
		textPos = PosConstraint.createFromSpec("[]p,||p", favoriteThree.getFirst());
		final MComponent buttonProject = ViewUtil.createProjectButton(textPos, this.project, ExternalUtmContent.EXT_DETAIL_VIEW_PROJECT);
		textPos = PosConstraint.createFromSpec("[]p,||p", buttonProject);
		ViewUtil.createCreatorButton(textPos, this.project.getCreator(), ExternalUtmContent.EXT_DETAIL_VIEW_PROJECT);

		// The widest localized prefix label plus the minimum font size gives one shared column
		// width, so every value starts at the same offset. For example, a widest label of 90 px
		// and a minimum size of 12 give 102.
		final int widthTextTitle = Util.getWidth(MStyleUtil.getFontLabel(),
						LangManager.getAllPrefixed("te.", "col", "str", "cre", "upl", "upd", "vws", "dls", "favo", "dia", "com")) +
						MStyleUtil.getMinFontSize();
		final String sDist = "[[<>" + widthTextTitle + ",[]<8>p";

		textPos = PosConstraint.createFromSpec("[[<>" + widthTextTitle + ",[]<55>p", lastComp);
		final MTextArea labelTitlePrefix =
						new MTextArea(textPos).setKey(this.project.isCollaborative() ? "col" : "str");
		ViewUtil.createRightToLeftLabel(labelTitlePrefix, this.project.getTitle());

		textPos = PosConstraint.createFromSpec(sDist, labelTitlePrefix);
		final MTextArea labelCreatedPrefix = new MTextArea(textPos).setKey("cre");
		final MTextArea labelUser = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", labelCreatedPrefix)).
						setPlainText(this.project.getCreatorName());
		ImageLoader.addClickAction(labelUser, () -> ViewManager.showCreatorView(this.project.getCreator()));

		// computeHeight created fresh dots that all show the unselected icon, so the first dot is
		// marked here to match the reset index.
		this.currentIndex = 0;
		this.sliderButtons[0].setIcon(ProjectDetailSlider.selectedButtonIcon);
		this.layoutChildren();

		textPos = PosConstraint.createFromSpec(sDist, labelCreatedPrefix);
		final MTextArea labelTagPrefix = new MTextArea(textPos).setKey("tag");
		MTextArea labelTag = labelTagPrefix;
		int fullWidth = 0;
		final String[] arrTags = this.project.getTags();
		// Tags flow on a line until the summed tag widths reach the limit, and then a new line
		// starts. With a limit of 594, tags 300 and 250 wide share a line (550). A third tag 100
		// wide makes 650, so it wraps and fullWidth restarts at 100.
		for (int i = 0; i < arrTags.length; i++) {
			final int newWidth =
							Util.getWidth(MStyleUtil.getFontLabel(), arrTags[i]);
			fullWidth += newWidth;
			if (fullWidth < 12 * 60 - widthTextTitle - 2 * MStyleUtil.getMinFontSize()) {
				textPos = PosConstraint.createFromSpec("[]<>p,||p", labelTag);
			} else {
				fullWidth = newWidth;
				// A wrapped line is positioned from both the tag prefix and the current last
				// label, which can be a comma label.
				textPos = PosConstraint.createFromSpecWithComponents("[]<>p,[]<8>p", labelTagPrefix, labelTag);
			}
			labelTag = new MTextArea(textPos).setPlainText(arrTags[i]);
			// Copied because the lambda cannot capture the changing loop variable i.
			final int index = i;
			ImageLoader.addClickAction(labelTag, () -> ViewManager.searchManager.searchTag(ViewManager.searchResultsView, arrTags[index]));
			// A comma label follows every tag except the last. After the loop labelTag is the last
			// tag, or the prefix itself when there are no tags.
			if (i < arrTags.length - 1) {
				labelTag = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p", labelTag)).
								setPlainText(", ");
			}
		}

		textPos = PosConstraint.createFromSpecWithComponents("[[<>" + widthTextTitle + ",[]<25>p",
						labelTagPrefix, labelTag);
		MTextArea labelUploadPrefix = new MTextArea(textPos).setKey("upl");
		final MTextArea labelUpload;
		ViewUtil.createRightToLeftLabel(labelUploadPrefix, this.project.getDatePosted());
		// With an update date an extra "upd" row is added and becomes the anchor for the counters;
		// otherwise the upload row is the anchor.
		if (this.project.hasDateUpdated()) {
			labelUploadPrefix = new MTextArea(PosConstraint.createFromSpec(sDist, labelUploadPrefix)).setKey("upd");
			labelUpload = labelUploadPrefix;
			ViewUtil.createRightToLeftLabel(labelUpload, this.project.getDateUpdated());
		} else {
			labelUpload = labelUploadPrefix;
		}

		final MTextArea labelViewPrefix = new MTextArea(PosConstraint.createFromSpec("[[<>" + widthTextTitle + ",[]<25>p", labelUpload)).setKey("vws");
		final MTextArea labelDownloadPrefix = new MTextArea(PosConstraint.createFromSpec(sDist, labelViewPrefix)).setKey("dls");
		final MTextArea labelFavoritePrefix = new MTextArea(PosConstraint.createFromSpec(sDist, labelDownloadPrefix)).setKey("favo");
		final MTextArea labelDiamondPrefix = new MTextArea(PosConstraint.createFromSpec(sDist, labelFavoritePrefix)).setKey("dia");
		final MTextArea labelCommentPrefix = new MTextArea(PosConstraint.createFromSpec(sDist, labelDiamondPrefix)).setKey("com");

		ViewUtil.setRightToLeftText(labelViewPrefix, this.project.getViews());
		ViewUtil.setRightToLeftText(labelDownloadPrefix, this.project.getDownloads());
		ViewUtil.setRightToLeftText(labelFavoritePrefix, this.project.getFavorites());
		ViewUtil.setRightToLeftText(labelDiamondPrefix, this.project.getDiamonds());
		ViewUtil.setRightToLeftText(labelCommentPrefix, this.project.getComments());

		//
		// Footer
		//
		final MComponent footer;
		// A collection gets one panel per structure. A plain project gets a dimension row built
		// from its first structure.
		if (this.project.isCollaborative()) {
			footer = this.buildCollectionFooter(labelCommentPrefix);
		} else {
			footer = this.buildDimensionsRow(labelCommentPrefix, widthTextTitle);
		}

		ViewManager.projectView.setAnchor(footer, 860);
	}

	/**
	 * Builds the header with the title and the creator of the project.
	 */
	private void computeWidth() {
		final int widthTextTitle = 60 + 1;
		final FlowPanel headerPanel = new FlowPanel(PosConstraint.createFromParentSpecOnly(this, "[" +
						"[<>m<>,[[<>" + widthTextTitle + "<>"), MStyleUtil.getColorForeground());

		PosConstraint textPos = PosConstraint.createFromParentSpecOnly(headerPanel, "[[<30>p,]]<>p<5>");
		final MTextArea labelTitle = new MTextArea(textPos).setTextKey("byTitle", this.project.getTitle());
		labelTitle.setForeground(MStyleUtil.getColorNotice());
		labelTitle.setFont(MStyleUtil.getFontMono());
		final MTextArea labelUser = new MTextArea(PosConstraint.createFromSpec("[]<>p,||p<>", labelTitle)).setPlainText(this.project.getCreatorName());
		labelUser.setForeground(MStyleUtil.getColorNotice());
		labelUser.setFont(MStyleUtil.getFontMono());
		labelUser.setCursor(AppConstants.HAND_CURSOR);
		// Only the creator name in the header acts as a link; the title label gets no listener.
		labelUser.addMouseListener(new LinkMouseAdapter(this, labelUser));

		textPos = PosConstraint.createFromParentSpecOnly(headerPanel, "[[m,]]1<>");
		new MPanel(textPos, MStyleUtil.getColorHint());
	}

	/**
	 * Builds the image slider of this {@link ProjectDetailSlider}.
	 *
	 * @return the left arrow button of the slider
	 */
	@NotNull
	private MComponent computeHeight() {
		//
		// Slider
		//
		this.imageLabel = new PictureLabel(PicPos.fromComponent(this, "[[<30>720,[[<76>405"),
						ProjectDetailSlider.emptyThumbnail, ResizeMode.CUT);
		this.imageLabel.setHorizontalAlignment(JLabel.CENTER);
		// A new list per populate. Loader threads from an earlier populate keep writing to the
		// list they captured, not to this one.
		this.loadedImages = new LinkedList<>();
		this.imageLabel.addMouseListener(new ThumbMouseListener(this));

		PosConstraint contentPos;
		MComponent labelLeft = this.imageLabel;
		// The caption appears only when the project has titles and starts with the first title.
		// The left arrow is then placed under the caption instead of the image.
		if (this.project.hasTitles()) {
			contentPos = PosConstraint.createFromSpec("||p,[]p", this.imageLabel);
			this.captionLabel =
							new MTextArea(contentPos).setPlainText(this.project.getImgTitles()[0]);
			labelLeft = this.captionLabel;
		}
		contentPos = PosConstraint.createFromSpecWithComponents("[[<>p,[]p", this.imageLabel, labelLeft);
		final CenteredWidget arrowLeft =
						new CenteredWidget(this, contentPos, ViewUtil.arrowLightGrayAlt, ViewUtil.circleArrowWhiteAlt,
										ViewUtil.arrowWhiteAlt);
		// Decrementing from slide 0 gives -1, which setCurrentIndex wraps to the last slide.
		arrowLeft.addAction(pE -> this.setCurrentIndex(this.currentIndex - 1));
		// At least one image URL is required. With none, the right arrow's anchor lookup at index
		// length - 1 throws ArrayIndexOutOfBoundsException.
		this.sliderButtons = new MButton[this.project.getImgURLs().length];
		for (int i = 0; i < this.sliderButtons.length; i++) {
			final int index = i;
			final MComponent prev;
			// The first dot is placed after the left arrow and each later dot after the previous
			// one, so the dots form one chain between the arrows.
			if (i == 0) {
				prev = arrowLeft;
			} else {
				prev = this.sliderButtons[i - 1];
			}

			contentPos = PosConstraint.createFromSpec("[]<6>p<6>,||<>p<>", prev);
			this.sliderButtons[i] = new MButton(contentPos, ProjectDetailSlider.buttonIcon).addAction(pE -> this.setCurrentIndex(index));
			this.sliderButtons[i].setRolloverIcon(ProjectDetailSlider.hoverButtonIcon);
			// Dots start disabled. The loader enables each dot once its image attempt ends,
			// whether it succeeded or failed.
			this.sliderButtons[i].setEnabled(false);
		}
		final MButton arrowRight = new MButton(PosConstraint.createFromSpec("[]<6>p,||p",
						this.sliderButtons[this.sliderButtons.length - 1]),
						ViewUtil.arrowLightGray,
						ViewUtil.circleArrowWhite,
						ViewUtil.arrowWhite).addAction(pE -> this.setCurrentIndex(this.currentIndex + 1));

		this.loadImages(this.project.getImgURLs());

		// The arrows are disabled only when the project has exactly one image.
		if (this.sliderButtons.length == 1) {
			arrowLeft.setDisabledIcon(ViewUtil.arrowDarkGrayAlt);
			arrowRight.setDisabledIcon(ViewUtil.arrowDarkGray);
			arrowLeft.setEnabled(false);
			arrowRight.setEnabled(false);
		}
		// The left arrow is returned because populate anchors the button row to it.
		return arrowLeft;
	}

	/**
	 * builds the dimension row for a complex project.
	 *
	 * @param pLast the last component
	 * @param pWidth the width
	 * @return the last label of the row
	 */
	@NotNull
	private MComponent buildDimensionsRow(@NotNull final MComponent pLast, final int pWidth) {
		final PosConstraint posConstraint;
		final PosConstraint textPos;
		// Only the first structure is shown, so the structure list must not be empty.
		final Structure uniqueStructure = this.project.getStructures().get(0);
		textPos = PosConstraint.createFromSpec("[[<>" + pWidth + ",[]<25>p", pLast);
		final MTextArea labelBlocks = new MTextArea(textPos).setKey("blks");
		final String sDist = "[[<>" + pWidth + ",[]<8>p";
		final MTextArea labelWidth = new MTextArea(PosConstraint.createFromSpec(sDist, labelBlocks)).setKey("wid");
		final MTextArea labelHeight = new MTextArea(PosConstraint.createFromSpec(sDist, labelWidth)).setKey("hig");
		posConstraint = PosConstraint.createFromSpec("[[<>" + pWidth + ",[]<8>p<30>", labelHeight);
		final MTextArea labelLength = new MTextArea(posConstraint).setKey("len");
		ViewUtil.setRightToLeftText(labelBlocks, uniqueStructure.getBlocks());
		final Volumetric dimension = uniqueStructure.getDim();
		// X, Y and Z fill the width, height and length rows in that order, each formatted with the
		// te.mBlk message.
		ViewUtil.createRightToLeftLabel(labelWidth,
						LangManager.format("te.mBlk", CommonUtil.formatInt(dimension.getX())));
		ViewUtil.createRightToLeftLabel(labelHeight,
						LangManager.format("te.mBlk",
										CommonUtil.formatInt(dimension.getY())));
		ViewUtil.createRightToLeftLabel(labelLength,
						LangManager.format("te.mBlk",
										CommonUtil.formatInt(dimension.getZ())));
		return labelLength;
	}

	/**
	 * Sets the current index of this {@link ProjectDetailSlider}.
	 *
	 * @param pIndex the current index of this {@link ProjectDetailSlider}
	 */
	private void setCurrentIndex(final int pIndex) {
		int newIndex = pIndex;
		// The index wraps by one length only, which covers the callers' values of currentIndex ± 1
		// and a dot index. With four images, -1 becomes 3 and 4 becomes 0.
		if (newIndex < 0) {
			newIndex += this.sliderButtons.length;
		} else if (newIndex >= this.sliderButtons.length) {
			newIndex -= this.sliderButtons.length;
		}
		// Selecting the current slide changes nothing, so a one-image slider stays as it is.
		if (newIndex == this.currentIndex) {
			return;
		}
		// The old dot gets its unselected icons back before the index moves.
		this.sliderButtons[this.currentIndex].setIcon(ProjectDetailSlider.buttonIcon);
		this.sliderButtons[this.currentIndex].setRolloverIcon(ProjectDetailSlider.hoverButtonIcon);
		this.currentIndex = newIndex;
		this.sliderButtons[this.currentIndex].setIcon(ProjectDetailSlider.selectedButtonIcon);
		this.sliderButtons[this.currentIndex].setRolloverIcon(ProjectDetailSlider.selectedHoverButtonIcon);

		// A slide whose load has not finished shows the empty thumbnail and a blank caption. A
		// failed load already stored the empty thumbnail together with its title.
		final Tuple<String, ImageIcon> value = this.imageMap.get(newIndex);
		this.imageLabel
						.setIcon(value == null ? ProjectDetailSlider.emptyThumbnail : value.getSecond());
		// captionLabel exists only for projects with titles.
		if (this.captionLabel != null) {
			this.captionLabel.setPlainText(value == null ? "" : value.getFirst());
		}
	}

	/**
	 * loads all images of this {@link ProjectDetailSlider}.
	 */
	private void loadImages(@NotNull final String[] pContent) {
		// Each call replaces the map and presizes it to the image count.
		this.imageMap = new ConcurrentHashMap<>(pContent.length);
		// Captured so that loads from an earlier populate only touch their own view.
		final ConcurrentHashMap<Integer, Tuple<String, ImageIcon>> map = this.imageMap;
		final LinkedList<Tuple<String, ImageIcon>> loaded = this.loadedImages;
		final MButton[] buttons = this.sliderButtons;
		final PictureLabel label = this.imageLabel;
		// Without titles, the URL fragments themselves serve as captions.
		final String[] titles = this.project.hasTitles() ? this.project.getImgTitles() : pContent;
		// Caps the worker count at six, fewer for fewer images; for example, three images give 3
		// and ten images give 6. Each run of the lambda handles the image at pIndex.
		final int threadCount =
						Math.min(6, pContent.length);
		new AssemblyThread(pIndex -> {
			final Optional<BufferedImage> imgOptional = ImageLoader.loadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + pContent[pIndex]);
			if (imgOptional.isPresent()) {
				// Scaled proportionally into the same 720x405 area as the placeholder.
				final ImageIcon newImagIcon = ImgUtil.makePropScaledIcon(
								ImgUtil.toIcon(imgOptional.get()),
								12 * 60,
								9 * 45);
				final Tuple<String, ImageIcon> tImage = new Tuple<>(titles[pIndex], newImagIcon);
				synchronized (loaded) {
					// ThumbMouseListener prints the first part as the image path, so it keeps the path.
					loaded.add(new Tuple<>(pContent[pIndex], newImagIcon));
				}
				if (map != null) {
					// The entry is stored before the UI update is queued. A later slide change
					// therefore finds the image in the map even if this update is skipped.
					map.put(pIndex, tImage);
				}
				SwingUtilities.invokeLater(() -> {
					// The check runs on the event thread at execution time. The icon is applied
					// only if this view still uses the same label and the slide is still selected.
					if (label == this.imageLabel && pIndex == this.currentIndex) {
						label.setIcon(newImagIcon);
					}
				});
			} else {
				if (map != null) {
					// A failed load still records the slide's caption with the empty thumbnail.
					map.put(pIndex, new Tuple<>(titles[pIndex], ProjectDetailSlider.emptyThumbnail));
				}
			}
			if (buttons != null) {
				SwingUtilities.invokeLater(() -> {
					// buttons == this.sliderButtons detects that a newer populate has replaced the
					// dots. In that case the old dots just get the plain hover icon.
					buttons[pIndex].setEnabled(true);
					// The dot of the current selection gets the selected hover icon.
					buttons[pIndex].setRolloverIcon(buttons == this.sliderButtons && pIndex == this.currentIndex ?
									ProjectDetailSlider.selectedHoverButtonIcon :
									ProjectDetailSlider.hoverButtonIcon);
				});
			}
		}, pContent.length, "loadImages", threadCount).start();
	}

	@NotNull
	private MButton buildPlaceProjectButton(@NotNull final PosConstraint pPos) {
		// Collections must use buildPlaceCollectionButton instead; calling this for one throws.
		if (this.project.isCollaborative()) {
			throw new IllegalArgumentException("expected project");
		}
		final MButton button = new MButton(pPos, ImageLoader.PLACE_ICON, ImageLoader.PLACE_HOVER_ICON,
						ImageLoader.PLACE_PRESSED_ICON);
		// The tooltip key is "tip.place" when the project is already added and "tip.placeAdd"
		// otherwise. It is chosen once at build time.
		final String suffix = ServiceLocator.getStorageUnit().isProjectAdded(this.project) ? "" : "Add";
		button.addAction(pE -> StorageManagerWrapper.displayPlaceStructure(pE, this.project)).tip(new MTip(LangManager.get("tip.place" + suffix)));
		ViewUtil.createLabel(button, "plcStrRound", Anchor.BOTTOM);
		return button;
	}

	private void buildPlaceCollectionButton(@NotNull final PosConstraint pPos, @NotNull final String pName) {
		if (!this.project.isCollaborative()) {
			throw new IllegalArgumentException("expected collection");
		}
		final MButton button = new MButton(pPos, ImageLoader.PLACE_ICON, ImageLoader.PLACE_HOVER_ICON,
						ImageLoader.PLACE_PRESSED_ICON);
		final String suffix = ServiceLocator.getStorageUnit().isProjectAdded(this.project) ? "" : "Add";
		// A click assumes the collaborative project is an IndexedProject; otherwise the cast
		// throws ClassCastException. pName selects the structure to place.
		button.addAction(pE -> StorageManagerWrapper.displayPlaceStructure(pE, (IndexedProject) this.project, pName)).tip(new MTip(LangManager.get("tip.place" + suffix)));
		ViewUtil.createLabel(button, "plcStrRound", Anchor.LEFT);
	}

	@NotNull
	private MButton buildAddButton(@NotNull final PosConstraint pPos) {
		final MButton combinedButton = new MButton(pPos, ProjectDetailSlider.addIcon);
		// The click only toggles membership. The button's look changes through the collection
		// listeners registered below, not in this action.
		combinedButton.addAction(pE -> StorageManagerWrapper.toggleProject(pE, this.project));
		combinedButton.setRolloverIcon(ProjectDetailSlider.addHoverIcon);
		final MTextArea label = ViewUtil.createLabel(combinedButton, null, Anchor.BOTTOM);

		// The tooltips resolve to tip.addCol and tip.remCol for collections, and to tip.addProj
		// and tip.remProj for projects.
		final String suffix = this.project.isCollaborative() ? "Col" : "Proj";
		final MTip tipAdd = new MTip(LangManager.get("tip.add" + suffix));
		final MTip tipRemove = new MTip(LangManager.get("tip.rem" + suffix));
		// Kept in fields so the next populate can unregister them. The initial state below repeats
		// these two bodies for the project's current membership. The storage fires on the thread
		// that added or removed, so the button changes on the event thread.
		this.collectionAddedListener = pData -> SwingUtilities.invokeLater(() -> {
			// The added state swaps the icons: the pressed image becomes the normal icon and the
			// plain add image becomes the pressed icon, the reverse of the removed state.
			combinedButton.setIcon(ProjectDetailSlider.addPressedIcon);
			combinedButton.setPressedIcon(ProjectDetailSlider.addIcon);
			combinedButton.tip(tipRemove);
			label.setKey("remStr");
		});
		this.collectionRemovedListener = pData -> SwingUtilities.invokeLater(() -> {
			combinedButton.setIcon(ProjectDetailSlider.addIcon);
			combinedButton.setPressedIcon(ProjectDetailSlider.addPressedIcon);
			combinedButton.tip(tipAdd);
			label.setKey("addStr");
		});
		// The initial state is set from current membership before the listeners are registered.
		if (ServiceLocator.getStorageUnit().isProjectAdded(this.project)) {
			combinedButton.setIcon(ProjectDetailSlider.addPressedIcon);
			combinedButton.setPressedIcon(ProjectDetailSlider.addIcon);
			combinedButton.tip(tipRemove);
			label.setKey("remStr");
		} else {
			combinedButton.setIcon(ProjectDetailSlider.addIcon);
			combinedButton.setPressedIcon(ProjectDetailSlider.addPressedIcon);
			combinedButton.tip(tipAdd);
			label.setKey("addStr");
		}
		ServiceLocator.getStorageUnit().addListener(CollectionEvent.PROJECT_COLLECTION_ADDED,
						this.collectionAddedListener);
		ServiceLocator.getStorageUnit().addListener(CollectionEvent.PROJECT_COLLECTION_REMOVED,
						this.collectionRemovedListener);
		return combinedButton;
	}


	@Override
	public void afterDisplay(final Integer pData) {
		// reload is queued on the event thread instead of running inside afterDisplay.
		SwingUtilities.invokeLater(this::reload);
	}

	@SuppressWarnings("AssignmentToNull")
	@NotNull
	private MComponent buildCollectionFooter(@NotNull final MComponent pLast) {
		//
		// Structures
		//
		final FlowPanel footerCollection = new FlowPanel(PosConstraint.
						createFromSpec("V[[<>m<>,[]45", pLast), 60 + 1, MStyleUtil.getColorForeground());
		// The first structure panel is placed relative to pLast, and each later panel relative to
		// the previous one.
		MComponent lastComp = pLast;
		int iMaxWidth = 0;

		PosConstraint textPos = PosConstraint.createFromParentSpecOnly(footerCollection,
						"[[m,]]<>p<>");
		new TitledComponent(textPos).setTitleKey("strs");

		int i = 0;
		final int structuresAmount = this.project.getStructures().size();
		final String[] arrName = new String[structuresAmount];
		final String[] arrBlockText = new String[structuresAmount];
		final String[] arrTypeText = new String[structuresAmount];
		final String[] arrSizeText = new String[structuresAmount];

		// Fills four parallel arrays, one entry per structure. Their size was read just above, so
		// the structure list must not change in between.
		for (final Structure structure : this.project.getStructures()) {
			arrName[i] = structure.getName();
			arrBlockText[i] = LangManager.format("te.blk", CommonUtil.formatInt(structure.getBlocks()));
			arrTypeText[i] = LangManager.format("i.str", structure.getName());
			final Volumetric dimension = structure.getDim();
			arrSizeText[i] = LangManager.format("te.dim", CommonUtil.formatInt(dimension.getX()), CommonUtil.formatInt(dimension.getY()),
							CommonUtil.formatInt(dimension.getZ()));
			i++;
		}

		final Font headFont = FontSet.createStyledFont(MStyleUtil.getFontLabel().getSize() + 1,
						Font.BOLD);
		for (i = 0; i < structuresAmount; i++) {
			iMaxWidth = Math.max(iMaxWidth, Math
							.max(Util.getWidth(arrBlockText[i], arrTypeText[i]),
											Util.getWidth(headFont,
															arrSizeText[i])) + 55);
		}

		for (i = 0; i < structuresAmount; i++) {
			final PosConstraint pos;
			if (i == 0) {
				pos = PosConstraint.createFromSpec(
								"V||<30>M850<30>,[]<75>105",
								lastComp);
			} else {
				pos = PosConstraint.createFromSpec(
								"V||<30>M850<30>,[]105<30>",
								lastComp);
			}
			// Each panel stacks the type, block count and size texts and adds a place button bound
			// to that structure's name.
			final MPanel panel = new MPanel(pos, ResultItemBase.background);
			lastComp = panel;
			textPos = PosConstraint.createFromParentSpecOnly(panel, "[[p,[[<16>p");
			final MTextArea label1 =
							new MTextArea(textPos).setPlainText(arrTypeText[i]);
			textPos = PosConstraint.createFromSpec("[[<>p,[]<8>p", label1);
			final MTextArea label2 =
							new MTextArea(textPos).setPlainText(arrBlockText[i]);
			textPos = PosConstraint.createFromSpec("[[<>p,[]<8>p<>", label2);
			new MTextArea(textPos).setPlainText(arrSizeText[i]);
			textPos = PosConstraint.createFromParentSpecOnly(panel, "]]p,||p");
			this.buildPlaceCollectionButton(textPos, arrName[i]);
		}
		// Returns the last panel, or pLast itself when the collection has no structures.
		return lastComp;
	}

	@Override
	@NotNull
	public String getURI() {
		// Collections end in "collection/" with no identifier; projects append their own URL after
		// "project/".
		return UriPath.PRE_BROWSE.toString() + UriPath.VIEW +
						(this.project.isCollaborative() ? "collection/" : ("project/" + this.project.getURL()));
	}

	@Override
	@NotNull
	public ViewType getData() {
		return ViewType.VIEW_DETAIL_PROJECT;
	}

	@Override
	public int getSize2() {
		return 0;
	}

	/**
	 * Must be called before populate, because populate and every builder read project right away.
	 */
	public void setProject(final Project pProject) {
		this.project = pProject;
	}
}
