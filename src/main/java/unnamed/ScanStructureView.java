/*
 * Builds the page for saving a selected area as a structure file, choosing one of three layouts
 * from the view data and world state. populate records a pendingAction for that layout, which
 * afterDisplay later runs on the event thread before reload. In the main layout the user types
 * green and red corners, info fields and offsets; the scan button runs checkScan, which compares
 * the typed corners with the area client's selection and the file name with local storage, opening
 * InvalidAreaDialog or InvalidFilenameDialog on a conflict. Only a true result lets scanStructure
 * write the file and switch to the scanned layout.
 */
package unnamed;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScanStructureView extends MISMView<Integer> {
	/**
	 * View data that selects the finished-scan layout; any other value reaching populate with an
	 * active world builds the main layout.
	 */
	public static final int MODE_SCANNED = 1;
	/**
	 * Index 0 is a prompt entry, so a real genre is saved as its index minus one.
	 */
	private static final String[] GENRE_TAGS = LangManager.getAll(new String[]{"choGenre", "gModHou", "gModStrs", "gMed", "gCast", "gAsi", "gOri", "gShip", "gVehi", "gSci-", "r3D", "gPixe"});
	/**
	 * Used both as the prompt index checked on the genre box and as the view data for starting a
	 * new scan.
	 */
	private static final int DEFAULT_INDEX = 0;
	/**
	 * Set by populate for the layout it built and run later by afterDisplay. It is left as it
	 * was when the world is not ready.
	 */
	private Runnable pendingAction;

	@NotNull
	static String posToString(@NotNull IPos pPos) {
		return LangManager.format("pos", pPos.getX(), pPos.getY(), pPos.getZ());
	}

	@NotNull
	static String posToString(@NotNull HintTextField pFieldX, @NotNull HintTextField pFieldY, @NotNull HintTextField pFieldZ) {
		return LangManager.format("pos", pFieldX.getInt(), pFieldY.getInt(), pFieldZ.getInt());
	}

	/**
	 * Returns "" when the field still shows its hint text, so placeholders are never saved as
	 * values.
	 */
	private static String valid(@NotNull HintTextField pField) {
		String ret = pField.getText();
		if (ret.equals(pField.getHintText())) {
			ret = "";
		}
		return ret;
	}

	static void openAddCreator() {
		new AddCreatorDialog(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.THREE).open().setTitleKey("addCre");
	}

	MCombo creatorBox;
	MCombo creatorBoxAlt;
	/**
	 * The corner fields are read directly by InvalidAreaDialog for the typed values; these widgets
	 * stay null until buildMainLayout runs, which the apply methods check.
	 */
	HintTextField greenPosX;
	HintTextField greenPosY;
	HintTextField greenPosZ;
	HintTextField redPosX;
	HintTextField redPosY;
	HintTextField redPosZ;
	HintTextField linkField;
	HintTextField nameField;
	private HintTextField snameField;
	private HintTextField tagsField;
	private HintTextField descField;
	private MCombo genreBox;
	private HintTextField offsetXField;
	private HintTextField offsetYField;
	private HintTextField offsetZField;
	private MTextArea statusLabel;
	MButton applyButton;
	/**
	 * Replaced on each build of the main layout so fields from an earlier layout are not
	 * validated.
	 */
	@NotNull
	private CheckGroup checker = new CheckGroup();
	/**
	 * The data last passed to populate, read by getURI.
	 */
	private int viewState;
	/**
	 * Set by checkScan and the two dialogs; the scan button goes by checkScan's return value, not
	 * this field.
	 */
	boolean scanReady;

	@Override
	public void populate(Integer pData) {
		// An unregistered copy gets an empty page. getURI reports the same case as illegal.
		pendingAction = () -> {
		};
		if (!ServiceLocator.getUpdateManager().isEnabled()) {
			return;
		}
		ViewUtil.addTutorialHeader(this, "scnStr", UtmViewContent.VIEW_SCAN_STRUCTURE);
		viewState = pData;
		if (pData == MODE_SCANNED) {
			// Creator listeners from an earlier main layout are dropped, since this layout has no
			// creator box.
			ServiceLocator.getScanCreators().clearListeners();
			MTextArea text = new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("scanned");
			// Reopens this view with DEFAULT_INDEX, which is not MODE_SCANNED, so the main layout
			// is built again.
			new MButton(PosConstraint.createFromSpec("[[<>p,[]s", text))
					.addAction(e -> ViewManager.showViewWithData(this, DEFAULT_INDEX))
					.title("scanNew");
			// Sizing waits for afterDisplay, so it runs on the event thread after the layout
			// exists.
			pendingAction = () -> setPreferredDimensions(400, 130);
		} else if (ServiceLocator.getWorldInfoManagerApi().isInactive()) {
			ServiceLocator.getScanCreators().clearListeners();
			new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("loadScan");
			pendingAction = () -> setPreferredDimensions(400, 130);
		} else {
			buildMainLayout();
		}
	}

	private void buildMainLayout() {
		// Clearing first keeps a rebuild from stacking a second listener on the creator list.
		ServiceLocator.getScanCreators().clearListeners();
		checker = new CheckGroup();
		// Each section is positioned from the one above it, so panelArea must exist before
		// panelInfo, and panelInfo before panelSettings.
		FlowPanel panelAreaC = new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<76>45", 2), 61, MStyleUtil.getColorForeground());
		new TitledComponent(PosConstraint.createFromParentSpecOnly(panelAreaC, "[[m,]]<>p<>")).setTitleKey("area");
		MPanel panelArea = panelArea();
		FlowPanel panelInfoC = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<25>45", panelArea, 3), 61, MStyleUtil.getColorForeground());
		new TitledComponent(PosConstraint.createFromParentSpecOnly(panelInfoC, "[[m,]]<>p<>")).setTitleKey("info");
		MPanel panelInfo = panelInfo(panelArea);
		FlowPanel panelSettingsC = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<25>45", panelInfo, 4), 61, MStyleUtil.getColorForeground());
		new TitledComponent(PosConstraint.createFromParentSpecOnly(panelSettingsC, "[[m,]]<>p<>")).setTitleKey("strSet");
		MPanel panelSettings = panelSettings(panelInfo);
		// Anchoring waits for afterDisplay so the settings panel is laid out first.
		pendingAction = () -> setAnchor(panelSettings, 650);
		// Refreshes the creator box whenever the shared creator list changes, for example after
		// the add dialog.
		ServiceLocator.getScanCreators().addListener(() -> creatorBox.text(ServiceLocator.getScanCreators().getComboNames()));
		AreaClient area = ServiceLocator.getAreaClient();
		new MButton(PosConstraint.createFromParentSpecOnly(this, "[[<30>p,]]s<30>"))
				.addAction(e -> area.reset())
				.title("cancel");
		new MButton(PosConstraint.createFromParentSpecOnly(this, "]]p<30>,]]s<30>")).addAction(e ->
		{
			// Only a true result scans; when checkScan opens a dialog instead, the scan needs a
			// later press, which checks again.
			if (checkScan(checker)) {
				scanStructure(area);
			}
		}).title("scanStr");
	}

	private void scanStructure(@NotNull AreaClient pArea) {
		// The file is named from the file-name field, which the checker filters as a file name.
		File file = ServiceLocator.getLocalStorage().fileLocal(nameField.getText());
		try {
			String cre = (String) creatorBox.getSelectedItem();
			if (cre == null) {
				cre = "unknown creator";
			}
			// Undoes the prompt entry: with the prompt at 0, choosing the first real genre at
			// index 1 saves 0.
			int gen = genreBox.getSelectedIndex() - 1;
			var info = new ScanInfo(snameField.getText(), cre, valid(descField), valid(tagsField), valid(linkField), gen);
			var offset = new Offset(offsetXField.getInt(), offsetYField.getInt(), offsetZField.getInt());
			// The size comes from the area client's selection, not the typed corners, which
			// checkScan has matched to it before returning true.
			ServiceLocator.getScanStructureService().createStrFile(info, ServiceLocator.getAreaClient().getDim(), offset, file);
			ServiceLocator.getLocalStorage().addLocal(file);
			// The file is registered and storage closed before the view switches to the scanned
			// layout.
			ServiceLocator.getLocalStorage().close();
			ViewManager.showViewWithData(this, MODE_SCANNED);
		} catch (Exception e) {
			// Any failure while saving is logged and shown in a note.
			ServiceLocator.getLogger().log(e);
			Dialogs.makeNote(PosConstraint.findFrame(this), e.toString());
		}
	}

	@NotNull
	private MPanel panelArea() {
		MPanel panelArea = new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<30>M500<30>,[[<136>246"), MStyleUtil.getColorForeground());
		MTextArea tnd = new MTextArea(PosConstraint.createFromParentSpecOnly(panelArea, "[[<>p,[[<>p")).setKey("green");
		// Fields are created Z, Y, X because each is positioned from the one made before it; Y
		// gets a different range filter than X and Z.
		greenPosZ = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]<10>s", tnd)).withText("z").filter(ViewUtil.wideRange);
		greenPosY =
				new HintTextField(PosConstraint.createFromSpecWithComponents("][75,[]<10>s", greenPosZ, tnd))
						.withText("y")
						.filter(ViewUtil.zeroTo255Range);
		greenPosX = new HintTextField(PosConstraint.createFromSpecWithComponents("][75,[]<10>s", greenPosY, tnd)).withText("x").filter(ViewUtil.wideRange);
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", greenPosX))).setKey("pos");
		MTextArea tndn = new MTextArea(PosConstraint.createFromSpec("V[[<>p,[]<30>p", greenPosZ)).setKey("red");
		redPosZ = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]<10>s<>", tndn)).withText("z").filter(ViewUtil.wideRange);
		redPosY =
				new HintTextField(PosConstraint.createFromSpecWithComponents("][75,[]<10>s<>", redPosZ, tndn))
						.withText("y")
						.filter(ViewUtil.zeroTo255Range);
		redPosX =
				new HintTextField(PosConstraint.createFromSpecWithComponents("][75,[]<10>s<>", redPosY, tndn))
						.withText("x")
						.filter(ViewUtil.wideRange);
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", redPosX))).setKey("pos");
		// Moves the selection to the typed corners, red passed first, then records a view path,
		// shows a note and refreshes the size label.
		applyButton = (new MButton(PosConstraint.createFromSpec("V]]p<>,[]s<>", redPosZ))).addAction(e -> {
			ServiceLocator.getAreaClient().place(getRedPos(), getGreenPos());
			String path = UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "info-update-area/";
			TrackView.trackView(path);
			Dialogs.makeNote(PosConstraint.findFrame(this), LangManager.get("note.bbUpdt"));
			updateWhl();
		}).title("apply");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", applyButton))).setKey("updtBB");
		PositionFieldValidator validator = new PositionFieldValidator(this);
		// Runs the validator once with no event so it judges the fields' starting text before any
		// edit.
		validator.onChange((DocumentEvent) null);
		checker.addItem(validator);
		MTextArea text = (new MTextArea(PosConstraint.createFromSpec("V[[<>p,[]p<>", applyButton))).setKey("dimScan");
		statusLabel = new MTextArea(PosConstraint.createFromSpec("V]]p<>,]]p<>", text));
		// Must follow the statusLabel line: applyGreenPos ends in updateWhl, which writes into
		// statusLabel.
		applyGreenPos(ServiceLocator.getAreaClient().getPos2());
		applyRedPos(ServiceLocator.getAreaClient().getPos1());

		return panelArea;
	}

	@NotNull
	private MPanel panelInfo(@NotNull MComponent pTop) {
		MPanel panelInfo = new MPanel(PosConstraint.createFromSpec("V[[<30>M500<30>,[]<85>334", pTop), MStyleUtil.getColorForeground());
		MTextArea text = new MTextArea(PosConstraint.createFromParentSpecOnly(panelInfo, "[[<>p,[[<>p")).setKey("minRequ");
		nameField = new HintTextField(PosConstraint.createFromSpec("V]]175<>,[]s", text)).withTitleKey("fnme");
		// Each check goes into the current checker, which buildMainLayout has just replaced.
		checker.addFields(MFilters.FILE_NAME, new HintTextField[]{nameField});
		snameField = new HintTextField(PosConstraint.createFromSpec("V]]175<>,[]s", nameField)).withTitleKey("snme");
		checker.addFields(MFilters.URL, new HintTextField[]{snameField});
		creatorBox = new MCombo(PosConstraint.createFromSpec("V]]175<>,[]s", snameField)).text(ServiceLocator.getScanCreators().getComboNames());
		// Index 0 resets the link to its hint; any other index fills in that creator's URL, read
		// at index minus one, but only while the link is untouched, so a typed link is kept.
		// Selecting index 3 reads creator 2.
		creatorBox.addItemListener(e ->
		{
			if (creatorBox.getSelectedIndex() == 0) {
				linkField.setText(linkField.getHintText());
			} else {
				if (linkField.getText().equals(linkField.getHintText())) {
					linkField.setText(ServiceLocator.getScanCreators().getCreator(creatorBox.getSelectedIndex() - 1).getURL());
				}
			}
		});
		// Both combos are registered with index 0, which the listener above maps to no creator,
		// and a message for the check.
		checker.addCombo(0, creatorBox, LangManager.get("checkCre"));
		new MButton(PosConstraint.createFromSpec("][p,||30", creatorBox)).addAction(e -> openCreatorEditor()).title("edit");
		genreBox = (new MCombo(PosConstraint.createFromSpec("V]]175<>,[]s", creatorBox))).text(GENRE_TAGS);
		checker.addCombo(DEFAULT_INDEX, genreBox, LangManager.get("checkGen"));
		tagsField =
				new HintTextField(PosConstraint.createFromSpec("V]]175<>,[]s", genreBox))
						.withTitleKey("tags")
						.filter(new TagsSeparatorFormat(this));
		descField = new HintTextField(PosConstraint.createFromSpec("V]]175<>,[]s<>", tagsField)).withText("desc").filter(MFilters.URL);
		linkField = new HintTextField(PosConstraint.createFromSpec("V]]175<>,[]s<>", descField)).withText("link").filter(MFilters.URL);
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", nameField))).setKey("fnme");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", snameField))).setKey("_nme");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", creatorBox))).setKey("_cre");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", genreBox))).setKey("gen");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", tagsField))).setKey("tags");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", descField))).setKey("_desc");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", linkField))).setKey("_link");

		return panelInfo;
	}

	@NotNull
	private MPanel panelSettings(@NotNull MComponent pTop) {
		MPanel panelSettings = new MPanel(PosConstraint.createFromSpec("V[[<30>M500<30>,[]<85>120<85>", pTop), MStyleUtil.getColorForeground());
		// The three offset fields share one range filter built from -1000 and 1000, and each
		// starts at "0".
		FilterSource ofF = MFilters.range(-1000, 1000);
		offsetXField = new HintTextField(PosConstraint.createFromParentSpecOnly(panelSettings, "]]75<>,[[<>s")).withText("0").filter(ofF);
		offsetYField = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s", offsetXField)).withText("0").filter(ofF);
		offsetZField = new HintTextField(PosConstraint.createFromSpec("V]]75<>,[]s<>", offsetYField)).withText("0").filter(ofF);
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", offsetXField))).setKey("ofX");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", offsetYField))).setKey("ofY");
		(new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", offsetZField))).setKey("ofZ");

		return panelSettings;
	}

	private boolean checkScan(@NotNull CheckGroup pChecker) {
		if (!pChecker.validateAll()) {
			return false;
		}
		// The selection's green corner is getPos2 and its red corner getPos1.
		IPos greenPos = ServiceLocator.getAreaClient().getPos2();
		IPos redPos = ServiceLocator.getAreaClient().getPos1();
		// without a selected area the typed corners are taken as they are
		if (greenPos == null) {
			greenPos = new Pos2(greenPosX.getInt(), greenPosY.getInt(), greenPosZ.getInt());
		}
		if (redPos == null) {
			redPos = new Pos2(redPosX.getInt(), redPosY.getInt(), redPosZ.getInt());
		}
		// Example: selected green (10, 64, 5) against typed 10, 64, 6 gives greenMatches false, so
		// the dialog names only the green corner.
		boolean greenMatches = greenPos.getX() == greenPosX.getInt() && greenPos.getY() == greenPosY.getInt() && greenPos.getZ() == greenPosZ.getInt();
		boolean redMatches = redPos.getX() == redPosX.getInt() && redPos.getY() == redPosY.getInt() && redPos.getZ() == redPosZ.getInt();
		scanReady = greenMatches && redMatches;
		if (!scanReady) {
			// scanReady is false on this path, so this press does not scan.
			new InvalidAreaDialog(this, PosConstraint.findFrame(this), WindowSizePreset.THREE, greenMatches, redMatches, greenPos, redPos).setTitleKey("difPos").showDialog();
		}
		// A file check may not undo a corner mismatch the user has not settled.
		if (scanReady) {
			checkAlreadyExists();
		}
		return scanReady;
	}

	/**
	 * When the file exists the dialog opens and scanReady keeps the value it had; otherwise
	 * scanReady becomes true. That field is the result.
	 */
	final boolean checkAlreadyExists() {
		File file = ServiceLocator.getLocalStorage().fileLocal(nameField.getText());
		if (file.exists()) {
			new InvalidFilenameDialog(this, PosConstraint.findFrame(this), WindowSizePreset.FOUR, file).setTitleKey("alrdyExists").setVisible(true);
		} else {
			scanReady = true;
		}
		return scanReady;
	}

	private void openCreatorEditor() {
		new EditCreatorDialog(this, ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR).open().setTitleKey("edtCre");
	}

	public void setGreenPos(@Nullable IPos pPos) {
		// While editing, the view switches to ViewManager.scanView before the corner is filled.
		if (ServiceLocator.getViewManager().isEditing()) {
			ViewManager.showView(ViewManager.scanView);
		}
		applyGreenPos(pPos);
	}

	void applyGreenPos(@Nullable IPos pPos) {
		// A null field means the main layout was never built, so the call does nothing.
		if (greenPosX != null) {
			// A null position puts the hint text back in all three fields.
			if (pPos == null) {
				greenPosX.setText(greenPosX.getHintText());
				greenPosY.setText(greenPosY.getHintText());
				greenPosZ.setText(greenPosZ.getHintText());
			} else {
				greenPosX.setText(Integer.toString(pPos.getX()));
				greenPosY.setText(Integer.toString(pPos.getY()));
				greenPosZ.setText(Integer.toString(pPos.getZ()));
			}
			updateWhl();
		}
	}

	public void setRedPos(@Nullable IPos pPos) {
		if (ServiceLocator.getViewManager().isEditing()) {
			ViewManager.showView(ViewManager.scanView);
		}
		applyRedPos(pPos);
	}

	/**
	 * Same rules as applyGreenPos, for the red fields.
	 */
	void applyRedPos(@Nullable IPos pPos) {
		if (redPosX != null) {
			if (pPos == null) {
				redPosX.setText(redPosX.getHintText());
				redPosY.setText(redPosY.getHintText());
				redPosZ.setText(redPosZ.getHintText());
			} else {
				redPosX.setText(Integer.toString(pPos.getX()));
				redPosY.setText(Integer.toString(pPos.getY()));
				redPosZ.setText(Integer.toString(pPos.getZ()));
			}
			updateWhl();
		}
	}

	private void updateWhl() {
		// Reads the size from the area client's selection, not from the typed fields.
		var dim = ServiceLocator.getAreaClient().getDim();
		statusLabel.setTextKey("whl", CommonUtil.formatInt(dim.getX()), CommonUtil.formatInt(dim.getY()), CommonUtil.formatInt(dim.getZ()));
	}

	@NotNull
	final IPos getRedPos() {
		// Built fresh from the typed text on each call, not taken from the selection.
		return new Pos2(redPosX.getInt(), redPosY.getInt(), redPosZ.getInt());
	}

	@NotNull
	final IPos getGreenPos() {
		return new Pos2(greenPosX.getInt(), greenPosY.getInt(), greenPosZ.getInt());
	}

	@Override
	public void afterDisplay(Integer pData) {
		// Runs on the Swing event thread. pendingAction must have been set by populate
		// before this point.
		SwingUtilities.invokeLater(() ->
		{
			pendingAction.run();
			reload();
		});
	}

	@Override
	public @NotNull String getURI() {
		String state;
		// Checks run in the same order as populate, so the URI matches the layout shown.
		if (!ServiceLocator.getUpdateManager().isEnabled()) {
			state = UriPath.ATTR_ILLEGAL.toString();
		} else if (viewState == MODE_SCANNED) {
			state = "scanned/";
		} else if (ServiceLocator.getWorldInfoManagerApi().isInactive()) {
			state = UriPath.ATTR_LOGGED_OUT.toString();
		} else {
			state = "scan/";
		}
		return UriPath.PRE_WORLD + "scan-structure/" + state;
	}

	@Override
	public @NotNull ViewType getData() {
		return ViewType.VIEW_SCAN_STRUCTURE;
	}

	@Override
	public int getSize2() {
		return 5;
	}

	@Override
	public @NotNull Feature getFeature() {
		return Feature.SCAN_STRUCTURES;
	}
}
