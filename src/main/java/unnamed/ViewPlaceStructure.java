/*
 * Shows either a library menu or a form that places a chosen structure into the running world.
 * populate picks the branch from place and the world state, builds the components and stores a
 * sizing step, which afterDisplay later runs on the event thread. The position fields, rotation
 * combo and mirror buttons feed getConvertedPos, which drives the bounding box preview;
 * XzClickListener and YClickListener write the mirror fields directly. Placement runs on a worker
 * thread, and on success the result is recorded and place is cleared on the event thread, so the
 * rebuild shows the library menu. setPlace has to be called before the view is shown for the form
 * to appear.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class ViewPlaceStructure extends MISMView<Integer> implements StructureListener, IViewPlaced {
  public static final int STRUCTURE_ACTION = 1;
  /**
   * Four localized direction names; their index is the rotation index shared by the combo, the
   * xz_axes_ icons, getConvertedPos and Direction.fromRotation.
   */
  private static final String[] DIRECTIONS = LangManager.getAll("st", "sth", "wst", "nrth");
  /**
   * Structure being placed. Null makes populate build the library menu; otherwise it is either an
   * IStorageStructure or a LocalSchematic, as the casts below assume.
   */
  private @Nullable StructureInfo2 place;
  /**
   * Position shown in the fields. It is set from the player position when the form is built, and
   * by onStructureSelected.
   */
  private @Nullable IPos position;
  /**
   * Sizing step chosen by populate and run by afterDisplay; populate assigns it first thing on
   * every call.
   */
  private Runnable refreshTask;
  private HintTextField xField;
  private HintTextField yField;
  private HintTextField zField;
  private MCombo rotation;
  /**
   * Favorite observers from the last computeHeight, kept so that the next build can remove them
   * from the favorite store.
   */
  private @Nullable IObserver<FavoriteEntry> addedListener;
  private @Nullable IObserver<FavoriteEntry> removedListener;
  /**
   * Rotation index from the world manager or from onStructureSelected, applied to the combo.
   */
  private int selectedRotation;
  /**
   * Key from the last populate. STRUCTURE_ACTION adds the placed header to the library menu and
   * selects the structure-placed URI.
   */
  private int structureType;
  /**
   * Mirror states written by the click listeners and read by getConvertedPos. computeWidth resets
   * them to 0, and they also build the button icon names.
   */
  int mirrorX;
  int mirrorY;
  int mirrorZ;

  /**
   * Returns offset unchanged when size is at least the padding (1 with useMinPadding, else 0) and
   * offset + size stays below 256. Otherwise it subtracts the padding shortfall and the overshoot.
   * Offset 250 with size 10 gives maxShift 4 and returns 246; size 0 with padding gives
   * paddingShift 1, so offset 10 returns 9.
   */
  private static int clampOffset(int offset, int size, boolean useMinPadding) {
    int padding = useMinPadding ? 1 : 0;
    if (size >= padding && offset + size < 256) {
      return offset;
    }
    int paddingShift = (size < padding) ? size * -1 + padding : 0;
    int maxShift = 0;
    if (offset + size > 255) {
      maxShift = (256 - (size + offset)) * -1;
      if (paddingShift > 0) {
        ++maxShift;
      }
    }
    return offset - paddingShift - maxShift;
  }

  @Override
  protected void populate(Integer key) {
    // An unregistered copy gets no components and an empty sizing step from this call.
    refreshTask = () -> {
    };
    if (!ServiceLocator.getUpdateManager().isEnabled()) {
      return;
    }
    if (place != null) {
      structureType = key;
    }
    // The tutorial header is added for the library menu, and for the form only when
    // ViewUtil.isReady() holds.
    if (place == null || ViewUtil.isReady()) {
      ViewUtil.addTutorialHeader(this, "plcStr", UtmViewContent.VIEW_PLACE_STRUCTURE);
    }
    // Each branch stores a sizing step that afterDisplay runs on the event thread once the
    // components exist. The width is captured as a final local for the lambda.
    if (place == null) {
      structureType = key;
      // A STRUCTURE_ACTION key, which is sent after a successful placement, adds the placed header
      // to the menu.
      final int libraryWidth = buildLibraryButtons(structureType == STRUCTURE_ACTION);
      refreshTask = () -> setPreferredDimensions(libraryWidth, 340);
    } else if (ServiceLocator.getWorldInfoManagerApi().isInactive()) {
      // With an inactive world only a logged-out message is built, and its width sizes the view.
      final int width = loggedOutWidth();
      refreshTask = () -> setPreferredDimensions(width, 120);
    } else {
      // setAnchor receives the progress text area that computeWidth returns, together with 660.
      final MComponent panel = computeWidth();
      refreshTask = () -> setAnchor(panel, 660);
    }
  }

  /**
   * Builds the placement form: the details panel, the position fields, the rotation and mirror
   * controls, the options, and the cancel and place buttons. The fields, combo and mirror buttons
   * are wired to refresh the bounding box preview. Returns the progress text area at the bottom of
   * the right panel.
   */
  @NotNull
  private MComponent computeWidth() {
    // Mirrors start at 0 on every build, which matches the sp_xz_0_0 and sp_y_0 icons loaded
    // below.
    mirrorX = 0;
    mirrorY = 0;
    mirrorZ = 0;
    selectedRotation = ServiceLocator.getWorldInfoManagerApi().getRotatedDirection();
    position = ServiceLocator.getWorldInfoManagerApi().getPlayerPos();
    final Volumetric dim = Objects.requireNonNull(place).getDim();
    // zDim comes from dim.getY(), the height. It bounds the y field and sizes the box button
    // below.
    final int xDim = dim.getX();
    final int zDim = dim.getY();
    dim.getX();
    final MPanel planPanel;
    // Storage structures get the project details panel; any other place is treated as a
    // LocalSchematic.
    if (place instanceof IStorageStructure) {
      planPanel = computeHeight();
    } else {
      planPanel = buildLocalPanel();
    }
    final FlowPanel placePanel = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<25>45", planPanel, 1), 61, MStyleUtil.getColorForeground());
    new TitledComponent(PosConstraint.createFromParentSpecOnly(placePanel, "[[m,]]<>p<>")).setTitleKey("posOr");
    final MPanel positionPanel = new MPanel(PosConstraint.createFromSpec("V[[<30>M455<75>,[]<85>505", planPanel), MStyleUtil.getColorForeground());
    // The label column is the widest of: the direction names plus 45, the empty string, 70, and
    // the info text plus 50.
    final int labelWidth = CommonUtil.max(Util.getWidth(MStyleUtil.getFontSmall(), DIRECTIONS) + 45, Util.getWidth(MStyleUtil.getFontSmall(), ""), 70, Util.getWidth(MStyleUtil.getFontDefault(), "info") + 50);
    // Each field and the combo hang below the previous control with this pattern, forming one
    // column under infoHelp.
    final String posPattern = "V]]<>" + labelWidth + "<>,[]30";
    final MButton infoHelp = new MButton(PosConstraint.createFromParentSpecOnly(positionPanel, "]]" + labelWidth + "<>,[[<>30"), null).title("infoPlc", new MTip());
    //noinspection ConstantConditions
    int posX = position.getX();
    int posY = position.getY();
    // Keeps the start height between 1 and 255 minus the height. With height 40, a player y of 230
    // becomes 215 and a player y of 0 becomes 1.
    if (posY < 1) {
      posY = 1;
    } else if (posY + zDim > 255) {
      posY = 255 - zDim;
    }
    final int posZ = position.getZ();
    xField = new HintTextField(PosConstraint.createFromSpec(posPattern, infoHelp)).withText(Integer.toString(posX)).withName("fX");
    yField = new HintTextField(PosConstraint.createFromSpec(posPattern, xField)).withText(Integer.toString(posY)).withName("fY");
    zField = new HintTextField(PosConstraint.createFromSpec(posPattern, yField)).withText(Integer.toString(posZ)).withName("fZ");
    final CheckGroup checkGroup = new CheckGroup();
    // The y range starts at -zDim + 1, so with height 40 it starts at -39.
    checkGroup.addFieldsWith(MFilters.range(-zDim + 1, 255), true, yField);
    checkGroup.addFieldsWith(ViewUtil.wideRange, true, xField, zField);
    position = ViewUtil.orDefault(position);
    rotation = new MCombo(PosConstraint.createFromSpec(posPattern, zField)).text(DIRECTIONS);
    // The combo starts at the manager's rotation.
    rotation.setSelectedIndex(selectedRotation);
    ImageIcon xzIcon = ImgUtil.getAppIcon("sp_xz_" + mirrorX + '_' + mirrorZ);
    final MButton mirrorXZ = new MButton(PosConstraint.createFromSpec("]]65<>,[]65", rotation), xzIcon);
    final MButton mirrorYButton = new MButton(PosConstraint.createFromSpec("]]23<>,[]65", mirrorXZ), ImgUtil.getAppIcon("sp_y_" + mirrorY));
    // The axes icon follows the combo index, and the combo listener swaps it.
    final PictureLabel dirLabel = new PictureLabel(PicPos.fromSpec("][p,||p", mirrorXZ), ImgUtil.getAppIcon("xz_axes_" + rotation.getSelectedIndex()), ResizeMode.CUT);
    new PictureLabel(PicPos.fromSpec("][p,||p", mirrorYButton), ImgUtil.getAppIcon("y_axis"), ResizeMode.CUT);
    final MSwitcher switchX = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30", mirrorYButton), false);
    final MSwitcher switchY = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30", switchX), false);
    final MSwitcher switchZ = new MSwitcher(PosConstraint.createFromSpec("V]]p<>,[]30<>", switchY), false);
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", infoHelp)).setKey("plcAt");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", xField)).setKey("posX");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", yField)).setKey("posY");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", zField)).setKey("posZ");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", rotation)).setKey("rot");
    final MTextArea playerPosT = new MTextArea(PosConstraint.createFromSpec("V[[<>p,[[<>p", mirrorXZ)).setKey("playerPos");
    new PictureLabel(PicPos.fromSpec("[]<5>p<2>,||<5>p<>", playerPosT), ImgUtil.getAppIcon("player"), ResizeMode.CUT);
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", switchX)).setTextKey("mir", "x");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p", switchY)).setTextKey("mir", "y");
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||p<>", switchZ)).setTextKey("mir", "z");
    final FlowPanel otherPanel = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<25>45", positionPanel, 2), 61, MStyleUtil.getColorForeground());
    new TitledComponent(PosConstraint.createFromParentSpecOnly(otherPanel, "[[m,]]<>p<>")).setTitleKey("oth");
    final MPanel rightPanel = new MPanel(PosConstraint.createFromSpec("V[[<30>M455<30>,[]<85>75", positionPanel), MStyleUtil.getColorForeground());
    final MSwitcher flattenArea = MSettingGui.switcherBool(Settings.flattenArea, PosConstraint.createFromParentSpecOnly(rightPanel, "]]p<>,[[<>30"), "");
    final BoundingBoxButton boundingBoxButton = new BoundingBoxButton(PosConstraint.createFromSpec("V]]p<>,[]30<>", flattenArea), zDim);
    // Changing the rotation swaps the axes icon and recomputes the preview box.
    rotation.addItemListener(e -> {
      int index = rotation.getSelectedIndex();
      dirLabel.setIcon(ImgUtil.getAppIcon("xz_axes_" + index));
      boundingBoxButton.setCurrentBox(getConvertedPos());
    });
    mirrorXZ.addMouseListener(new XzClickListener(this, mirrorXZ, boundingBoxButton));
    mirrorYButton.addMouseListener(new YClickListener(this, mirrorYButton, boundingBoxButton));
    // Non-empty text revalidates the whole group, and the box is refreshed only when MFilters.TRIM
    // accepts the text. The y and z listeners do the same.
    xField.addListener(e -> {
      if (!xField.getText().isEmpty()) {
        checkGroup.validateAll();
      }
      if (MFilters.TRIM.apply(xField.getText())) {
        boundingBoxButton.setCurrentBox(getConvertedPos());
      }
    });
    yField.addListener(e -> {
      if (!yField.getText().isEmpty()) {
        checkGroup.validateAll();
      }
      if (MFilters.TRIM.apply(yField.getText())) {
        boundingBoxButton.setCurrentBox(getConvertedPos());
      }
    });
    zField.addListener(e -> {
      if (!zField.getText().isEmpty()) {
        checkGroup.validateAll();
      }
      if (MFilters.TRIM.apply(zField.getText())) {
        boundingBoxButton.setCurrentBox(getConvertedPos());
      }
    });
    // First preview, for the starting position, the starting rotation and no mirroring.
    boundingBoxButton.setCurrentBox(getConvertedPos());
    new MTextArea(PosConstraint.createFromSpec("V[[<>p,||<>p", flattenArea)).setKey("fltArea");
    final MTextArea infoProgress = new MTextArea(PosConstraint.createFromSpec("V[[<30>455<40>,[]p<75>", rightPanel)).setKey("infoProgress");
    // A one-element array, so the button lambdas and the worker's callbacks can share and change
    // the flag. While it is true, both buttons ignore clicks.
    final boolean[] placing = {false};
    // Unless a placement runs, cancel clears the place and shows this view again, so the rebuild
    // takes the library branch.
    new MButton(PosConstraint.createFromParentSpecOnly(this, "[[<30>p,]]s<25>")).addAction(e -> {
      if (placing[0]) {
        return;
      }
      // Clears the preview box before leaving the form.
      ServiceLocator.getBoundingBoxClient().reset();
      place = null;
      ViewManager.showView(this);
    }).title("cancel");
    new MButton(PosConstraint.createFromParentSpecOnly(this, "]]p<30>,]]s<25>")).addAction(e -> {
      // Placement is blocked unless validateAll passes; the call also runs the group's checks on
      // every field.
      if (placing[0] || !checkGroup.validateAll()) {
        return;
      }
      placing[0] = true;
      // The controls are read here on the event thread before the worker starts, and the worker
      // itself uses only these copies.
      final StructureInfo2 target = place;
      final int rotIndex = rotation.getSelectedIndex();
      final boolean mirX = switchX.isSelected();
      final boolean mirY = switchY.isSelected();
      final boolean mirZ = switchZ.isSelected();
      final boolean flatten = flattenArea.isSelected();
      // The structure fills the preview box; the mod takes its corner with the least x and y and
      // the greatest z.
      final int[] box = getConvertedPos();
      new Thread(() -> {
        // The owner is the project title for a storage structure; otherwise it is local: followed
        // by the schematic name.
        final String owner;
        if (target instanceof IStorageStructure) {
          //noinspection ConstantConditions
          owner = ((IStorageStructure) target).getProject().getTitle();
        } else {
          owner = "local:" + ((LocalSchematic) target).getName();
        }
        // With box z 100 and box[4] 12, the corner passed here has z 111, while the record below
        // keeps z 100.
        final Pos2 pos = new Pos2(box[0], box[1], box[2] + box[4] - 1);
        try {
          final File backup = ServiceLocator.getPlaceStructure().placeStructure(target.getFile(), pos, Direction.fromRotation(rotIndex), Mirror.of(mirX, mirY, mirZ), flatten, owner);
          // A null backup only resets the flag and leaves the form open. Otherwise the placement
          // is recorded and the view is shown with STRUCTURE_ACTION, which builds the library menu
          // with its placed header.
          SwingUtilities.invokeLater(() -> {
            placing[0] = false;
            if (backup != null) {
              recordPlaced(backup, new Pos2(box[0], box[1], box[2]), box[3], box[4]);
              place = null;
              ViewManager.showViewWithData(this, STRUCTURE_ACTION);
            }
          });
        } catch (StorageException ex) {
          // On failure the place is cleared on the event thread, the error is handled and the
          // browse view is closed.
          SwingUtilities.invokeLater(() -> {
            placing[0] = false;
            place = null;
          });
          StorageUtil.handleStorageException(ex);
          ServiceLocator.getProjectListener().displayFrame(ViewType.VIEW_BROWSE);
        }
      }).start();
    }).title("plcStr");
    return infoProgress;
  }

  /**
   * Records the placement in the world's placed.json, with the backup the mod took.
   */
  private void recordPlaced(@NotNull File pBackup, @NotNull IPos pCorner, int pDimX, int pDimZ) {
    // The entry goes to the current world's store, which PlacedList also reads through
    // getPlacedWorld when filtering to the current world.
    final ProjectStore store = ServiceLocator.getProjectList().getPlacedWorld(ServiceLocator.getWorldInfoManagerApi().getWorldInfo());
    // The two constructors take the corner and the rotation in opposite order.
    final Placed placed = place instanceof IStorageStructure
        ? new PlacedIntern(store, EPlacedType.PLACED, (IStorageStructure) place, pCorner, rotation.getSelectedIndex(), pDimX, pDimZ)
        : new PlacedLocal(store, EPlacedType.PLACED, (LocalSchematic) place, rotation.getSelectedIndex(), pCorner, pDimX, pDimZ);
    // Only the backup file's name is kept, without a trailing .schematic, so backup_3.schematic is
    // stored as backup_3.
    placed.pathBackUp = pBackup.getName().replaceFirst("\\.schematic$", "");
    store.add(placed);
  }

  /**
   * Builds the details panel for a storage structure: the header, the thumbnail, favorite, project
   * and creator buttons, and a label column for name, creator, date added, times placed, size and
   * block count. Throws NullPointerException when place is null.
   */
  @NotNull
  private MPanel computeHeight() {
    if (place == null) {
      throw new NullPointerException();
    }
    // Observers from an earlier build are unregistered before the new toggle supplies fresh ones,
    // so rebuilding does not leave old observers on the favorite store.
    if (addedListener != null) {
      ServiceLocator.getFavoriteStore().removeListener(FavoriteEvent.FAVORITE_ADDED, addedListener);
    }
    if (removedListener != null) {
      ServiceLocator.getFavoriteStore().removeListener(FavoriteEvent.FAVORITE_REMOVED, removedListener);
    }
    final MPanel planPanel = new MPanel(PosConstraint.createFromParentSpecOnly(this, "||<30>m<30>,[[<>486<>"), MStyleUtil.getColorForeground());
    final IStorageStructure structure = (IStorageStructure) place;
    final StorageProject storageUnit = structure.getProject();
    final Project project = storageUnit.toProject();
    final Creator creator = project.getCreator();
    //noinspection ConstantConditions
    final StorageCreator projectCreator = storageUnit.getCreator();
    addPlaceHeader(structure.getName(), project, creator);
    final MButton thumbButton = ViewUtil.createThumbnailButton(PosConstraint.createFromParentSpecOnly(planPanel, "[[256,[[<76>150"), project);
    // The triple holds the toggle component and its added and removed observers; the observers are
    // kept in the fields for the next rebuild.
    final Triple<MComponent, IObserver<FavoriteEntry>, IObserver<FavoriteEntry>> thirdButton = ViewUtil.createFavoriteToggle(PosConstraint.createFromSpec("[]<30>p,[[<>p", thumbButton), project);
    addedListener = thirdButton.getSecond();
    removedListener = thirdButton.getThird();
    final MButton projectButton = ViewUtil.createProjectButton(PosConstraint.createFromSpec("[]<30>p,[[<>p", thirdButton.getFirst()), project, ExternalUtmContent.EXT_PLACE_STR);
    ViewUtil.createCreatorButton(PosConstraint.createFromSpec("[]<30>p,[[<>p", projectButton), creator, ExternalUtmContent.EXT_PLACE_STR);
    // The label column fits the widest of these te. labels plus the minimum font size, and each
    // row is chained below the previous one.
    final int labelWidth = Util.getWidth(MStyleUtil.getFontLabel(), LangManager.getAllPrefixed("te.", "proj", "plce", "cre", "blks", "wid", "hig", "len", "difBlks")) + MStyleUtil.getMinFontSize();
    final String colPattern = "[[<>" + labelWidth + ",[]<8>p<>";
    final MTextArea placePlaceLabel = new MTextArea(PosConstraint.createFromSpec("[[<>" + labelWidth + ",[]<25>p", thumbButton)).setKey("str");
    final MTextArea creatorPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, placePlaceLabel)).setKey("cre");
    final MTextArea addedPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, creatorPlaceLabel)).setKey("added");
    final MTextArea plcPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, addedPlaceLabel)).setKey("plce");
    final MTextArea widthPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, plcPlaceLabel)).setKey("wid");
    final MTextArea heightPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, widthPlaceLabel)).setKey("hig");
    final MTextArea lengthPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, heightPlaceLabel)).setKey("len");
    final MTextArea blocksPlaceLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, lengthPlaceLabel)).setKey("blks");
    // The name and creator values are clickable and open the project and creator views.
    ImageLoader.addClickAction(ViewUtil.createRightToLeftLabel(placePlaceLabel, structure.getName()), () -> ViewManager.showProjectView(project));
    ImageLoader.addClickAction(ViewUtil.createRightToLeftLabel(creatorPlaceLabel, projectCreator.getName()), () -> ViewManager.showCreatorView(creator));
    ViewUtil.createRightToLeftLabel(addedPlaceLabel, ImageLoader.formatDate(storageUnit.getDateAdded()));
    // A count of 1 uses the singular te.time text; any other count uses te.times with the number.
    ViewUtil.createRightToLeftLabel(plcPlaceLabel, structure.getPlaced() == 1 ? LangManager.get("te.time") : LangManager.format("te.times", structure.getPlaced()));
    final Volumetric dim = place.getDim();
    ViewUtil.createRightToLeftLabel(widthPlaceLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getX())));
    ViewUtil.createRightToLeftLabel(heightPlaceLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getY())));
    ViewUtil.createRightToLeftLabel(lengthPlaceLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getZ())));
    ViewUtil.createRightToLeftLabel(blocksPlaceLabel, CommonUtil.formatInt(structure.getBlocks()));
    return planPanel;
  }

  /**
   * Builds the top line: a notice-coloured prefix, the structure name linking to the project, the
   * by text, the creator name linking to the creator view, and the tutorial button, with a
   * hint-coloured panel placed from it.
   */
  private void addPlaceHeader(@NotNull String name, Project project, @NotNull Creator creator) {
    final FlowPanel headerPanel = new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<>61", 1), MStyleUtil.getColorForeground());
    final MTextArea preLabel = new MTextArea(PosConstraint.createFromParentSpecOnly(headerPanel, "[[<30>p,]]p<5>")).setKey("prePlace");
    preLabel.setForeground(MStyleUtil.getColorNotice());
    preLabel.setFont(MStyleUtil.getFontMono());
    final MTextArea nameLabel = ViewUtil.createLinkLabel(PosConstraint.createFromSpec("H[]<>p,]]p<5>", preLabel), name, () -> ViewManager.showProjectView(project));
    final MTextArea byTextArea = new MTextArea(PosConstraint.createFromSpec("H[]<>p,]]p<5>", nameLabel)).setPlainText(' ' + LangManager.get("te.by"));
    byTextArea.setForeground(MStyleUtil.getColorNotice());
    byTextArea.setFont(MStyleUtil.getFontMono());
    ViewUtil.createLinkLabel(PosConstraint.createFromSpec("H[]<>p,]]p<5>", byTextArea), creator.getName(), () -> ViewManager.showCreatorView(creator));
    final MButton tutorialButton = ViewUtil.createTutorialButton(headerPanel, "plcStr", UtmViewContent.VIEW_PLACE_STRUCTURE);
    new MPanel(PosConstraint.createFromSpec("H][m,]]<>1<>", tutorialButton), MStyleUtil.getColorHint());
  }

  /**
   * Builds the details panel for a local schematic: a titled header with its name, plus a value
   * column with rows labelled loc, added, plce, wid, hig, len and blks.
   */
  @NotNull
  private MPanel buildLocalPanel() {
    final FlowPanel panelPanel = new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<>61", 1), MStyleUtil.getColorForeground());
    final LocalSchematic localSchematic = (LocalSchematic) place;
    new TitledComponent(PosConstraint.createFromParentSpecOnly(panelPanel, "[[m,]]<>p<>")).setTitleFormat("plcLoc", localSchematic.getName());
    final MPanel localPanel = new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<30>,[[<76>238<>"), MStyleUtil.getColorForeground());
    final int labelWidth = Util.getWidth(MStyleUtil.getFontLabel(), LangManager.getAllPrefixed("te.", "loc", "plce", "cre", "blks", "wid", "hig", "len", "difBlks")) + MStyleUtil.getMinFontSize();
    final String colPattern = "[[<>" + labelWidth + ",[]<8>p";
    final MTextArea localLabel = new MTextArea(PosConstraint.createFromParentSpecOnly(localPanel, "[[<>" + labelWidth + ",[[p")).setKey("loc");
    final MTextArea addedLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, localLabel)).setKey("added");
    final MTextArea plcLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, addedLabel)).setKey("plce");
    final MTextArea widthLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, plcLabel)).setKey("wid");
    final MTextArea heightLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, widthLabel)).setKey("hig");
    final MTextArea lengthLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, heightLabel)).setKey("len");
    final MTextArea blocksLabel = new MTextArea(PosConstraint.createFromSpec(colPattern, lengthLabel)).setKey("blks");
    ViewUtil.createRightToLeftLabel(localLabel, localSchematic.getName());
    ViewUtil.createRightToLeftLabel(addedLabel, ImageLoader.formatDate(localSchematic.getDate()));
    ViewUtil.createRightToLeftLabel(plcLabel, localSchematic.getVersion() == 1 ? LangManager.get("te.time") : LangManager.format("te.times", localSchematic.getVersion()));
    final Volumetric dim = localSchematic.getDim();
    ViewUtil.createRightToLeftLabel(widthLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getX())));
    ViewUtil.createRightToLeftLabel(heightLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getY())));
    ViewUtil.createRightToLeftLabel(lengthLabel, LangManager.format("te.mBlk", CommonUtil.formatInt(dim.getZ())));
    ViewUtil.createRightToLeftLabel(blocksLabel, CommonUtil.formatInt(localSchematic.getRotation()));
    return localPanel;
  }

  /**
   * Builds the menu shown without a place: an optional placed header, the no-structure text, and
   * three buttons that open the structures, collections and local views. Returns the widest of the
   * text, the buttons and the placed header, plus 30.
   */
  private int buildLibraryButtons(boolean buttonEnabled) {
    // The extra placed header makes the panel 250 high instead of 203.
    final MPanel userPanel = new MPanel(PosConstraint.createFromParentSpecOnly(this, buttonEnabled ? "||m,||250" : "||m,||203"), MStyleUtil.getColorForeground());
    PosConstraint pattern = PosConstraint.createFromParentSpecOnly(userPanel, "||p,[[p");
    int balancer = 0;
    if (buttonEnabled) {
      final MTextArea placedHeader = new MTextArea(pattern).setKey("plcdStr");
      balancer = placedHeader.getHostWidth();
      pattern = PosConstraint.createFromSpec("[[<>p,[]<25>p", placedHeader);
    }
    final MTextArea header = new MTextArea(pattern).setKey("noStr");
    // All three buttons share one width: the widest bu. title plus 50.
    final int leftWidth = Util.getWidth(MStyleUtil.getFontDefault(), LangManager.getAllPrefixed("bu.", "libStr", "libCol", "libLoc")) + 50;
    final MButton libraryButton = new MButton(PosConstraint.createFromSpec("[[<>" + leftWidth + ",[]s", header)).title("libStr", new MTip());
    libraryButton.addAction(e -> ViewManager.showView(ViewManager.structuresView));
    final MButton libCol = new MButton(PosConstraint.createFromSpec("[[<>" + leftWidth + ",[]s", libraryButton)).title("libCol", new MTip(2));
    libCol.addAction(e -> ViewManager.showView(ViewManager.collectionsView));
    final MButton libLocButton = new MButton(PosConstraint.createFromSpec("[[<>" + leftWidth + ",[]s", libCol)).title("libLoc", new MTip(2));
    libLocButton.addAction(e -> ViewManager.showView(ViewManager.localView));
    return CommonUtil.max(header.getHostWidth(), leftWidth, balancer) + 30;
  }

  /**
   * Adds the logged-out message and returns its width plus 10.
   */
  private int loggedOutWidth() {
    return new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p")).setKey("loggedOut").getHostWidth() + 10;
  }

  /**
   * Stores a position and rotation chosen elsewhere. The combo and fields are updated only when
   * the form exists; while rotation is null, only the stored values change.
   */
  @Override
  public void onStructureSelected(@NotNull IPos pPos, int pRotation) {
    position = pPos;
    selectedRotation = pRotation;
    if (rotation != null) {
      rotation.setSelectedIndex(selectedRotation);
      xField.withText(Integer.toString(position.getX()));
      yField.withText(Integer.toString(position.getY()));
      zField.withText(Integer.toString(position.getZ()));
    }
  }

  public void setPlace(@Nullable StructureInfo2 place) {
    this.place = place;
  }

  /**
   * Passes the field values, rotation index and mirrors to StrUtil.convertPosDim. Callers read
   * indexes 0 to 2 as the box corner and 3 and 4 as its sizes. Without a place, all five values
   * are 0.
   */
  @NotNull
  final int[] getConvertedPos() {
    if (place == null) {
      int[] ints = new int[]{0, 0, 0, 0, 0};
      return ints;
    }
    //noinspection ConstantConditions
    int[] converted = StrUtil.convertPosDim(rotation.getSelectedIndex(), mirrorX, mirrorY, mirrorZ, new Pos2(xField.getInt(), yField.getInt(), zField.getInt()), place.getDim());
    return converted;
  }

  @Override
  public void afterDisplay(Integer key) {
    // Runs the sizing step stored by refresh, then reloads, both on the event thread. The sizing
    // step only validates this view, so revalidate lets the scroll pane take the new size.
    SwingUtilities.invokeLater(() -> {
      refreshTask.run();
      revalidate();
      reload();
    });
  }

  /**
   * The suffix follows the view's states: illegal when updates are off; structure-placed or
   * no-structure for the library menu, depending on structureType; logged-out when
   * ViewUtil.isReady() holds; otherwise the project title, or local-str/ plus the schematic name.
   */
  @Override
  public @NotNull String getURI() {
    String suffix;
    if (!ServiceLocator.getUpdateManager().isEnabled()) {
      suffix = UriPath.ATTR_ILLEGAL.toString();
    } else if (place == null) {
      if (structureType == STRUCTURE_ACTION) {
        suffix = "structure-placed/";
      } else {
        suffix = "no-structure/";
      }
    } else if (ViewUtil.isReady()) {
      suffix = UriPath.ATTR_LOGGED_OUT.toString();
    } else {
      if (place instanceof IStorageStructure) {
        suffix = ((IStorageStructure) place).getProject().getTitle();
      } else {
        suffix = "local-str/" + ((LocalSchematic) place).getName() + '/';
      }
    }
    String uri = UriPath.PRE_WORLD + "place-structure/" + suffix;
    return uri;
  }

  @Override
  public @NotNull ViewType getData() {
    return ViewType.VIEW_PLACE_STRUCTURE;
  }

  /**
   * Clearing place makes the next populate build the library menu.
   */
  @Override
  public void deinitializeObjects() {
    place = null;
  }

  @Override
  public int getSize2() {
    return 6;
  }

  @Override
  public @NotNull Feature getFeature() {
    return Feature.PLACE_STRUCTURES;
  }
}
