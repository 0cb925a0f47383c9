/*
 * Builds the reposition screen for a selected placed structure. It shows read-only current values,
 * relative offset fields, exact target fields, a rotation combo with a clickable rotation-point
 * icon, three mirror switches, a flatten setting and a bounding-box preview. applyRepos picks the
 * screen the same way the removal view does, and computeWidth builds the components and wires
 * their listeners. linkFields keeps each relative and exact pair in step, and getTransform turns
 * the current inputs into the preview box. computeHeight enables the update button only when some
 * change is entered, and applyPlacement validates, prompts on out-of-range heights and calls
 * structure.init.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;

public class ReposStructureView extends MChangeView {
  /**
   * These name the editSource states: no listener running, relative listener writing, exact
   * listener writing; linkFields writes the same values as literals 0, 1 and 2.
   */
  private static final int EDIT_NONE     = 0;
  private static final int EDIT_RELATIVE = 1;
  private static final int EDIT_EXACT    = 2;
  private MButton       uptButton;
  private MCombo        rotationBox;
  private HintTextField rotXField;
  private HintTextField rotYField;
  private HintTextField rotZField;
  private MSwitcher     mirrorXBox;
  private MSwitcher     mirrorYBox;
  private MSwitcher     mirrorZBox;
  private int   editSource;
  /**
   * Rotation point cell on the icon grid, reset to 1 and 1 at each build; RotationPointListener
   * writes both, and they pick the icon name and feed computeOffset.
   */
  int rowIndex;
  int colIndex;
  /**
   * Stays false while components are built, so getTransform returns zeros to any listener that
   * fires before every field exists.
   */
  private boolean initialized2;

  public ReposStructureView() {
    super(ChangeType.TYPE_REPOS);
  }

  public void applyRepos(Integer pLast) {
    if (!ServiceLocator.getUpdateManager().isEnabled()) {
      return;
    }
    if (ServiceLocator.getWorldInfoManagerApi().isInactive()) {
      ViewUtil.addTutorialHeader(this, "repStr", UtmViewContent.VIEW_REPOS_STRUCTURE);
      new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("loadRepos");
    }
    else if (this.structure == null) {
      buildContent();
    }
    else {
      computeWidth();
    }
  }

  private void computeWidth() {
    this.rowIndex = 1;
    this.colIndex = 1;
    this.initialized2 = false;
    if (this.structure == null) {
      throw new NullPointerException("placed structure must not be null");
    }
    final MTextArea header;
    if (this.structure instanceof PlacedEntryDetails placedEntryDetails) {
      header = buildProjectHeader(placedEntryDetails);
    }
    else {
      header = buildLocalHeader(this.structure);
    }
    FlowPanel reposSection = new FlowPanel(
            SidePos.fromSpec("V[[<>m<>,[]<25>45", header, 2), 61, MStyleUtil.getColorForeground());

    new TitledComponent(PosConstraint.createFromParentSpecOnly(reposSection, "[[m,]]<>p<>")).setTitleKey("repos");
    // posWidth is the widest translated X, Y or Z label plus the minimum font size plus 30;
    // inputWidth is the widest column title plus twice the minimum font size.
    int posWidth = Util.getWidth(MStyleUtil.getFontLabel(), LangManager.getAllPrefixed("te.pos", "X", "Y", "Z")) + MStyleUtil.getMinFontSize() + 30;
    int inputWidth = Util.getWidth(LangManager.getAllPrefixed("te.", "curPos", "relPos", "exactPos")) + MStyleUtil.getMinFontSize() * 2;
    IPos size = this.structure.getStructure();

    PosConstraint constraint = PosConstraint.createFromSpec("V[[<" + posWidth + '>' + inputWidth + ",[]<114>s", header);
    // These three fields show the values from getStructure and are disabled below, with a brighter
    // sidebar colour so the disabled text stays readable.
    HintTextField curXhField = new HintTextField(constraint).withText(CommonUtil.formatInt(size.getX()));
    HintTextField curYhField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", curXhField)).withText(CommonUtil.formatInt(size.getY()));
    HintTextField curZhField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", curYhField)).withText(CommonUtil.formatInt(size.getZ()));
    Color disabledTextColor = MStyleUtil.getColorSidebar().brighter();

    curXhField.setDisabledTextColor(disabledTextColor);
    curYhField.setDisabledTextColor(disabledTextColor);
    curZhField.setDisabledTextColor(disabledTextColor);
    curXhField.setEnabled(false);
    curYhField.setEnabled(false);
    curZhField.setEnabled(false);
    new MTextArea(PosConstraint.createFromSpec("||p,][p<10>", curXhField)).setKey("curPos");
    this.rotXField = new HintTextField(
            PosConstraint.createFromSpecWithComponents("[]" + inputWidth + ",[]<114>s", curXhField, header));

    this.rotYField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", this.rotXField));
    this.rotZField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", this.rotYField));
    new MTextArea(PosConstraint.createFromSpec("||p,][p<10>", this.rotXField)).setKey("relPos");
    final HintTextField exactXField = new HintTextField(
            PosConstraint.createFromSpecWithComponents("[]" + inputWidth + ",[]<114>s", this.rotXField, header));

    final HintTextField exactYField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", exactXField));
    final HintTextField exactZField = new HintTextField(PosConstraint.createFromSpec("[[<>" + inputWidth + ",[]s", exactYField));
    new MTextArea(PosConstraint.createFromSpec("||p,][p<10>", exactXField)).setKey("exactPos");
    final MTextArea posXLabel = new MTextArea(
            PosConstraint.createFromSpec("][p,||p", curXhField)).setKey("posX");

    new MTextArea(PosConstraint.createFromSpec("][p,||p", curYhField)).setKey("posY");
    new MTextArea(PosConstraint.createFromSpec("][p,||p", curZhField)).setKey("posZ");
    CheckGroup checkGroup = new CheckGroup();
    // Exact Y is limited to a range whose lower end is 1 minus the position's Y, so a position Y
    // of 64 gives range(-63, 255); X and Z use ViewUtil.wideRange.
    checkGroup.addFieldsWith(MFilters.range(-this.structure.getPosition().getY() + 1, 255), true, exactYField);
    checkGroup.addFieldsWith(ViewUtil.wideRange, true, new HintTextField[] {exactXField, exactZField});
    FlowPanel rotationSection = new FlowPanel(
            SidePos.fromSpec("V[[<>m<>,[]<25>45", exactZField, 3), 61, MStyleUtil.getColorForeground());

    new TitledComponent(PosConstraint.createFromParentSpecOnly(rotationSection, "[[m,]]<>p<>")).setTitleKey("rot");
    // For example, with posWidth 100, inputWidth 80 and a minimum font size of 12, width2 is 70 +
    // 276 - 12 = 334.
    int width2 = posWidth - 30 + 3 * (inputWidth + MStyleUtil.getMinFontSize()) - MStyleUtil.getMinFontSize();
    final MPanel rotationPanel = new MPanel(
            PosConstraint.createFromSpecWithComponents("[[<>" + width2 + ",[]<85>110<>", posXLabel, exactZField), MStyleUtil.getColorForeground());

    // Index 0 to 3 counts quarter turns; applyPlacement adds it to the structure's getZ value, and
    // computeOffset also receives it.
    this.rotationBox = new MCombo(PosConstraint.createFromParentSpecOnly(rotationPanel, "]]p<>,[[<>30")).text("0\u00b0", "90\u00b0", "180\u00b0", "270\u00b0");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", this.rotationBox)).setKey("rotStr");
    // The icon name encodes the rotation point cell, starting as sp_xz_1_1 after the reset above.
    ImageIcon icon = ImgUtil.getAppIcon("sp_xz_" + this.rowIndex + '_' + this.colIndex);
    MButton rotPointButton = new MButton(PosConstraint.createFromSpec("]]65<>,[]65<>", this.rotationBox), icon);

    new PictureLabel(
            PicPos.fromSpec("][p,||p<>", rotPointButton), ImgUtil.getAppIcon("xz_axes_" + this.rotationBox.getSelectedIndex()),
            ResizeMode.CUT);

    final MTextArea rotPointLabel = new MTextArea(PosConstraint.createFromSpec("V[[<>p,[[<>p", rotPointButton)).setPlainText("rotation point");
    new PictureLabel(
            PicPos.fromSpec("[]<5>p,||<5>p<>", rotPointLabel), ImgUtil.getAppIcon("player"),
            ResizeMode.CUT);

    FlowPanel mirrorSection = new FlowPanel(
            SidePos.fromSpec("V[[<>m<>,[]<25>45", rotationPanel, 4), 61, MStyleUtil.getColorForeground());

    new TitledComponent(PosConstraint.createFromParentSpecOnly(mirrorSection, "[[m,]]<>p<>")).setTitleKey("mirr");
    final MPanel mirrorPanel = new MPanel(
            PosConstraint.createFromSpecWithComponents("[[<>" + width2 + ",[]<85>110<>", posXLabel, rotationPanel), MStyleUtil.getColorForeground());

    // Each mirror switch only re-evaluates whether the update button is enabled; mirroring does
    // not change the preview box.
    this.mirrorXBox = new MSwitcher(PosConstraint.createFromParentSpecOnly(mirrorPanel, "]]p<>,[[<>30"), false).addAction((ItemListener) pE -> computeHeight());
    this.mirrorYBox = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]<10>30", this.mirrorXBox), false).addAction((ItemListener) pE -> computeHeight());
    this.mirrorZBox = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]<10>30<>", this.mirrorYBox), false).addAction((ItemListener) pE -> computeHeight());
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", this.mirrorXBox)).setTextKey("mir", "x");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", this.mirrorYBox)).setTextKey("mir", "y");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", this.mirrorZBox)).setTextKey("mir", "z");
    FlowPanel otherSection = new FlowPanel(
            SidePos.fromSpec("V[[<>m<>,[]<25>45", mirrorPanel, 5), 61, MStyleUtil.getColorForeground());

    new TitledComponent(PosConstraint.createFromParentSpecOnly(otherSection, "[[m,]]<>p<>")).setTitleKey("other");
    MSwitcher flattenReposCheck = MSettingGui.switcherBool(
            Settings.flattenRepos, PosConstraint.createFromSpec("[[<>p,[]<85>s", mirrorPanel));

    BoundingBoxButton markerArea = new BoundingBoxButton(PosConstraint.createFromSpec("[[<>p,[]s<85>", flattenReposCheck), this.structure.getPosition().getY());
    new MTextArea(PosConstraint.createFromSpec("[]p,[[<5>p", markerArea)).setKey("markArea");
    new MButton(PosConstraint.createFromParentSpecOnly(this, "[[<30>p,]]s<25>")).addAction(pEvent -> {
      ServiceLocator.getBoundingBoxClient().reset();
      this.structure = null;
      ViewManager.showViewWithData(this, 0);
    }).title("cancel");
    // The exact values and the flatten switch are read when the button is clicked, not when it is
    // built.
    this.uptButton = new MButton(PosConstraint.createFromParentSpecOnly(this, "]]p<30>,]]s<25>")).addAction(pEvent -> applyPlacement(checkGroup, exactXField.getInt(), exactYField.getInt(), exactZField.getInt(), flattenReposCheck.isSelected())).title("uptStr");
    this.rotationBox.addItemListener(pE -> {
      markerArea.setCurrentBox(getTransform());
      computeHeight();
    });
    // All three linked field pairs share this preview refresh.
    Runnable runnable = () -> markerArea.setCurrentBox(getTransform());
    linkFields(this.rotXField, exactXField, size.getX(), checkGroup, runnable);
    linkFields(this.rotYField, exactYField, size.getY(), checkGroup, runnable);
    linkFields(this.rotZField, exactZField, size.getZ(), checkGroup, runnable);
    rotPointButton.addMouseListener(new RotationPointListener(this, rotPointButton, markerArea));
    // initialized2 turns true only after layout; the preview is then refreshed once with the real
    // transform, replacing any zeros it got during construction.
    computeHeight();
    layoutChildren();
    setAnchor(markerArea, 560);
    this.initialized2 = true;
    markerArea.setCurrentBox(getTransform());
  }

  private void applyPlacement(@NotNull CheckGroup pChecker, int pExactX, int pExactY, int pExactZ, boolean pFlatten) {
    if (this.structure == null) {
      throw new NullPointerException("placed structure must not be null");
    }
    // Any field that fails its filter stops the move with nothing changed.
    if (!pChecker.validateAll()) {
      return;
    }
    boolean toSurface = true;
    // An exact Y below 1 asks for a mode: 0 cancels, 2 keeps toSurface true, and any other value
    // sets it false. Above the top, a Y of 200 on a position Y of 64 gives 264 > 255 and needs a
    // yes to continue.
    if (pExactY < 1) {
      int exactMode = ViewUtil.promptInt(getURI());
      if (exactMode == 0) {
        return;
      }
      toSurface = exactMode == 2;
    }
    else if (pExactY + this.structure.getPosition().getY() > 255 && !ViewUtil.promptBoolean(
            getURI())) {
      return;
    }
    // computeOffset uses the rotation index, the rotation point cell, the exact X and Z and the
    // structure's getX and getY; slots 0 and 1 become the new X and Z, and slots 2 and 3 go to
    // init.
    int[] newPos = StrUtil.computeOffset(
            this.rotationBox.getSelectedIndex(), this.rowIndex, this.colIndex, pExactX, pExactZ,
            this.structure.getX(), this.structure.getY());
    // Quarter turns wrap, so a current value of 3 plus an index of 2 gives 5 % 4 = 1.
    int newRotation = (this.structure.getZ() + this.rotationBox.getSelectedIndex()) % 4;
    ReposSettings reposStructure = new ReposSettings(pExactY, newRotation, toSurface,
            this.mirrorXBox.isSelected(), this.mirrorYBox.isSelected(),
            this.mirrorZBox.isSelected());

    int exactY2 = StrUtil.clampMin(pExactY, toSurface);
    // The log records the relative offsets, the rotation index and the mirror flags, for example
    // "rX: 5, rY: 0, rZ: -2, rot: 1, mirX".
    StringBuilder log = new StringBuilder();
    log.append("rX: ").append(this.rotXField.getInt());
    log.append(", rY: ").append(this.rotYField.getInt());
    log.append(", rZ: ").append(this.rotZField.getInt());
    log.append(", rot: ")
            .append(this.rotationBox.getSelectedIndex());

    if (this.mirrorXBox.isSelected()) {
      log.append(", mirX");
    }
    if (this.mirrorYBox.isSelected()) {
      log.append(", mirY");
    }
    if (this.mirrorZBox.isSelected()) {
      log.append(", mirZ");
    }
    Pos2 pos = new Pos2(newPos[0], exactY2, newPos[1]);
    // init moves the blocks, drops this entry's backup and records the move as a REPOSED entry.
    this.structure.init(log.toString(), reposStructure, pos, newRotation,
            newPos[2], newPos[3], pFlatten);
    // The structure is cleared after init, so a later click on the update button hits the null
    // check.
    this.structure = null;
  }

  /**
   * Keeps exact equal to pBase plus relative: with pBase 10, typing 5 in the relative field sets
   * exact to 15, and typing 7 in the exact field sets relative to -3.
   */
  private void linkFields(@NotNull HintTextField pRelative, @NotNull HintTextField pExact, int pBase, @NotNull CheckGroup pChecker, Runnable pUpdate) {
    // pExact gets its initial text before any listener exists; pRelative gets its text after, so
    // any change event from it goes through the relative listener.
    pExact.withText("0").filter(MFilters.TRIM);
    // editSource keeps the two listeners from updating each other in a loop
    pRelative.addListener(pE -> {
      if (this.editSource == 0) {
        this.editSource = 1;
        // Only text that matches TRIM is converted, so a partly typed number leaves the partner
        // field as it was.
        if (MFilters.TRIM.matches(pRelative.getText())) {
          pExact.setText(Integer.toString(pBase + pRelative.getInt()));
          pUpdate.run();
          computeHeight();
        }
        this.editSource = 0;
      }
    });
    pExact.addListener(pE -> {
      if (this.editSource == 0) {
        this.editSource = 2;
        // A non-empty exact entry validates the whole group at once, so range errors show while
        // the user types.
        if (!pExact.getText().isEmpty()) {
          pChecker.validateAll();
        }
        if (MFilters.TRIM.matches(pExact.getText())) {
          pRelative.setText(Integer.toString(pExact.getInt() - pBase));
          pUpdate.run();
          computeHeight();
        }
        this.editSource = 0;
      }
    });
    pRelative.withText("0").filter(MFilters.TRIM);
  }

  private void computeHeight() {
    // && binds tighter than ||, so each relative field counts only when its text matches TRIM and
    // its value is not zero; rotation 0, mirrors off and all offsets 0 leave the button disabled.
    boolean hasModification = this.rotationBox.getSelectedIndex() != 0 ||
            this.mirrorXBox.isSelected() || this.mirrorYBox.isSelected() ||
            this.mirrorZBox.isSelected() || MFilters.TRIM.matches(this.rotXField.getText()) &&
            this.rotXField.getInt() != 0 || MFilters.TRIM.matches(this.rotYField.getText()) &&
            this.rotYField.getInt() != 0 ||
            MFilters.TRIM.matches(this.rotZField.getText()) && this.rotZField.getInt() != 0;

    this.uptButton.setEnabled(hasModification);
  }

  final int[] getTransform() {
    // Before the build finishes, the fields may be null or incomplete, so a zero box is returned.
    if (!this.initialized2) {
      return new int[] {0, 0, 0, 0, 0};
    }
    IPos size = this.structure.getStructure();
    // X and Z add the relative offsets to the size and then pass through computeOffset; Y is only
    // added, so a size Y of 10 with rY 3 gives 13.
    int[] newPos = StrUtil.computeOffset(
            this.rotationBox.getSelectedIndex(), this.rowIndex, this.colIndex,
            size.getX() + this.rotXField.getInt(), size.getZ() + this.rotZField.getInt(),
            this.structure.getX(), this.structure.getY());

    return new int[] {
            newPos[0], size.getY() + this.rotYField.getInt(), newPos[1],
            newPos[2], newPos[3]
    };
  }

  @Override
  public @NotNull
  ViewType getData() {
    return ViewType.VIEW_REPOS_STRUCTURE;
  }

  @Override
  public int getSize2() {
    return 7;
  }

  @Override
  public @NotNull
  Feature getFeature() {
    return Feature.REPOSITION_STRUCTURES;
  }

  @Override
  public void populate(Object pLast) {
    applyRepos((Integer) pLast);
  }
}
