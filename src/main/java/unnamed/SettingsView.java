/*
 * Builds each settings page anew on every populate call and places each component by a layout spec
 * relative to earlier ones. initialize creates the mode bar, whose three listeners reopen this
 * view through ViewManager.showViewWithData with a EViewSetting. populate stores that mode,
 * highlights its button and hands off to the matching page builder. The search page binds its
 * combos and one radio to SearchManager groups, and presetBox and resSlider are kept so that later
 * setting changes can be mirrored. afterDisplay then schedules a reload on the Swing event thread.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings view with three pages (general, search, privacy), picked by a EViewSetting. It opens on
 * the general page.
 */
public class SettingsView extends MISMView<EViewSetting> {
  /**
   * Button labels for the mode bar, in the same order as the listeners built in initialize.
   */
  private static final String[] MODE_KEYS = new String[]{"setGen", "setSearch", "setPriv"};
  private HorizontalMenu modeBar;
  /**
   * The page currently shown; getURI and currentState both read it.
   */
  private EViewSetting mode;
  /**
   * Set only by the general page and null until that page has been built, in which case
   * syncPresetSelection does nothing.
   */
  @Nullable
  private MCombo presetBox;
  /**
   * The slider from the latest search page build; the setting listener registered there reads this
   * field, so it always reaches the current slider.
   */
  @Nullable
  private MSlider resSlider;

  public SettingsView() {
    this.mode = EViewSetting.SETTINGS_GENERAL;
  }

  @Override
  public void initialize() {
    // Each listener asks ViewManager to show this view with one mode; listeners 0, 1 and 2 line up
    // with MODE_KEYS.
    ActionListener[] listeners = new ActionListener[]{(event) -> {
      ViewManager.showViewWithData(this, EViewSetting.SETTINGS_GENERAL);
    }, (event) -> {
      ViewManager.showViewWithData(this, EViewSetting.SETTINGS_SEARCH);
    }, (event) -> {
      ViewManager.showViewWithData(this, EViewSetting.SETTINGS_PRIVACY);
    }};
    this.modeBar = new SettingsModeBar(this, SidePos.fromComponent(this, "[[<15>m,[[<>61<>", 6), listeners, MODE_KEYS);
  }

  @Override
  protected void populate(@NotNull EViewSetting newMode) {
    // A null mode fails here with IllegalArgumentException, before mode or the mode bar change.
    if (newMode == null) {
      throwNullArgument(0);
    }

    this.mode = newMode;
    // modeBar is created in initialize, so initialize must run before the first populate.
    this.modeBar.selectButton(this.mode.getOrder());
    if (this.mode == EViewSetting.SETTINGS_GENERAL) {
      this.buildGeneralPage();
    } else if (this.mode == EViewSetting.SETTINGS_SEARCH) {
      this.buildSearchPage();
    } else {
      // An unknown mode throws only after mode and the selected button have already been updated.
      if (this.mode != EViewSetting.SETTINGS_PRIVACY) {
        throw new IllegalArgumentException("illegal mode " + newMode);
      }

      this.buildPrivacyPage();
    }

  }

  private void buildGeneralPage() {
    // The general page sits on one panel, and each later component is placed relative to the
    // titles and controls before it.
    MPanel panel = new MPanel(PosConstraint.createFromParentSpecOnly(this, "||<30>M750<30>,[[<76>1000"), MStyleUtil.getColorForeground());
    TitledComponent displayTitle = (new TitledComponent(PosConstraint.createFromParentSpecOnly(panel, "[[<>m<>,[[p"))).setTitleKey("dis");
    displayTitle.setFont(MStyleUtil.getFontLabel());
    MCombo openWindowBox = MSettingGui.compOptions(Settings.openWindow, PosConstraint.createFromSpec("]]p,[]s", displayTitle));
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", displayTitle, openWindowBox))).setKey("opWin");
    MSwitcher tipsSwitch = MSettingGui.switcherBool(Settings.showTips, PosConstraint.createFromSpec("]]p<>,[]p", openWindowBox), "");
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", displayTitle, tipsSwitch))).setPlainText(LangManager.get("se.showTips"));
    // Kept in presetBox so syncPresetSelection can later move it to match
    // Settings.minecraftClosed.
    this.presetBox = MSettingGui.compOptions(Settings.minecraftClosed, PosConstraint.createFromSpec("]]p<>,[]p", tipsSwitch));
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", displayTitle, this.presetBox))).setKey("setMCClosed");
    // Each new section title is positioned from the previous section's title and its last control,
    // so the sections follow one another in order.
    TitledComponent gameTitle = (new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p", displayTitle, this.presetBox))).setTitleKey("game");
    gameTitle.setFont(MStyleUtil.getFontLabel());
    MCombo dropExplorerBox = MSettingGui.compOptions(Settings.dropExplorer, PosConstraint.createFromSpec("]]p,[]s", gameTitle));
    MTextArea dropExplorerText = (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", gameTitle, dropExplorerBox))).setKey("dropExpl");
    MSwitcher dropSurvivalSwitch = MSettingGui.switcherBool(Settings.dropSurvival, PosConstraint.createFromSpecWithComponents("]]p,[]<20>p", gameTitle, dropExplorerText), "");
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", gameTitle, dropSurvivalSwitch))).setKey("dropSurvi");
    TitledComponent structureTitle = (new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p", gameTitle, dropSurvivalSwitch))).setTitleKey("strSet");
    structureTitle.setFont(MStyleUtil.getFontLabel());
    MSwitcher flattenSwitch = MSettingGui.switcherBool(Settings.flattenArea, PosConstraint.createFromSpec("]]p,[]p", structureTitle), "");
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", structureTitle, flattenSwitch))).setKey("flattenArea");
    new MButton(PosConstraint.createFromSpec("V[[<>p<>,[]<35>30<>", flattenSwitch)).addAction((event) -> {
      Settings.getSettings().isChanged(); // resets every setting and saves once
    }).title("defSet");
    this.setPreferredDimensions(600, 495);
  }

  private void buildSearchPage() {
    // Labels are looked up per key with a prefix; every combo on this page shares one width
    // derived from all four label sets.
    String[] sourceLabels = LangManager.getAllPrefixed("c.", "projl", "titlel", "tagsl", "urll");
    String[] blockLabels = LangManager.getAllPrefixed("c.", "nr", "b1l", "b2l", "b3l", "b4l", "b5l");
    String[] areaLabels = LangManager.getAllPrefixed("c.", "nr", "a1", "a2", "a3", "a4", "a5");
    String[] sortLabels = LangManager.getAllPrefixed("i.", "rnk", "blk", "are", "dls", "vws", "fav", "dia", "com", "udt", "pst");
    // The width fits the widest label of all four sets in the small font, plus 45, e.g. a widest
    // label of 120 gives 165 and the spec V]]165,[]s.
    int comboWidth = Util.getWidth(MStyleUtil.getFontSmall(), sourceLabels, blockLabels, areaLabels, sortLabels) + 45;
    String comboSpec = "V]]" + comboWidth + ",[]s";
    MPanel panel = new MPanel(PosConstraint.createFromParentSpecOnly(this, "||<30>M750<30>,[[<76>1000"), MStyleUtil.getColorForeground());
    SearchManager manager = ViewManager.searchManager;
    TitledComponent filterTitle = (new TitledComponent(PosConstraint.createFromParentSpecOnly(panel, "[[<>m<>,[[p"))).setTitleKey("filter");
    filterTitle.setFont(MStyleUtil.getFontLabel());
    // Each combo is added to a manager group: source to searchAll, block count to area, and area
    // to tags. Each item's onReady later removes it from that same group.
    MCombo sourceBox = manager.searchAll.addCombo((new SearchSourceItem(this, PosConstraint.createFromSpec(comboSpec, filterTitle), manager)).text(sourceLabels));
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", filterTitle, sourceBox))).setKey("searchSrc");
    MCombo blockBox = manager.area.addCombo((new NumBlockItem(this, PosConstraint.createFromSpec(comboSpec, sourceBox), manager)).text(blockLabels));
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", filterTitle, blockBox))).setKey("numBlk");
    MCombo areaBox = manager.tags.addCombo((new AreaItem(this, PosConstraint.createFromSpec(comboSpec, blockBox), manager)).text(areaLabels));
    (new MTextArea(PosConstraint.createFromSpecWithComponents("[[p,||p", filterTitle, areaBox))).setKey("area");
    TitledComponent sortTitle = (new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p", filterTitle, areaBox))).setTitleKey("sort");
    sortTitle.setFont(MStyleUtil.getFontLabel());
    // The sort combo joins manager.blocks only after its label is created; this same group
    // supplies the results panel's layout id.
    MCombo sortBox = (new SortItem(this, PosConstraint.createFromSpec(comboSpec, sortTitle), manager)).text(sortLabels);
    (new MTextArea(PosConstraint.createFromSpec("V[[p,||p", sortBox))).setKey("srt");
    manager.blocks.addCombo(sortBox);
    // The two radios share a local ButtonGroup, but only the descending one is registered with
    // manager.sort.
    ButtonGroup group = new ButtonGroup();
    MRadio descending = (new DescendingToggle(this, PosConstraint.createFromSpec("[[<>p,[]p", sortBox), group, manager)).setKey("descl");
    manager.sort.addCheckBox(descending);
    MRadio ascending = (new MRadio(PosConstraint.createFromSpecWithComponents("[[<>p,[]p<>", sortBox, descending), group)).setKey("ascl");
    // The starting radio follows manager.sort: selected means descending, otherwise ascending.
    if (manager.sort.isSelected()) {
      descending.select();
    } else {
      ascending.select();
    }

    TitledComponent otherTitle = (new TitledComponent(PosConstraint.createFromSpecWithComponents("[[<>m<>,[]<27>p", filterTitle, ascending))).setTitleKey("othSet");
    otherTitle.setFont(MStyleUtil.getFontLabel());
    // Results per page come from Settings.resQuantity; the slider runs from 25 to 250 and starts
    // at that value.
    int resultsPerPage = (Integer) Settings.resQuantity.getValue();
    MSlider slider = new MSlider(PosConstraint.createFromSpec("V]]" + comboWidth + ",[]40", otherTitle), 25, 250, resultsPerPage);
    slider.withDefaultTicks();
    slider.addNumberLabels(25, 50, 100, 150, 200, 250);
    // Moving the slider writes its value straight back to Settings.resQuantity.
    slider.addEventListenerFlagged((event) -> {
      Settings.resQuantity.setValue(slider.getValue());
    }, true);
    // The setting listener is added only on the first build. Later builds just replace resSlider,
    // so the single listener updates the newest slider and listeners do not pile up.
    boolean firstSlider = this.resSlider == null;
    this.resSlider = slider;
    if (firstSlider) {
      Settings.resQuantity.addListener((setting) -> {
        this.resSlider.setValueQuietly((Integer) setting.getValue());
      });
    }
    (new MTextArea(PosConstraint.createFromSpec("V[[p,||p", slider))).setKey("resPP");
    // Calls manager.reset and resets resQuantity to its default.
    new MButton(PosConstraint.createFromSpec("V[[p<>,[]<35>30<>", slider)).addAction((event) -> {
      manager.reset();
      Settings.resQuantity.resetToDefault();
    }).title("defSet");
    // Runs the current query again as a SEARCH_ALL search into the results view and lays out its
    // grid again; the button is enabled only if a query existed when the page was built.
    new MButton(PosConstraint.createFromSpec("V]]<>p,[]<35>30<>", slider)).addAction((event) -> {
      manager.search(ViewManager.searchResultsView, manager.getQuery(), ESearchMode.SEARCH_ALL);
      ViewManager.searchResultsView.getResultsGrid().relayout();
    }).title("advSearch").setEnabled(manager.getQuery() != null);
    // The width reaches 20 past the sort combo's right edge, e.g. x 400 plus width 165 gives 585;
    // the height is fixed at 610.
    this.setPreferredDimensions(sortBox.getX() + sortBox.getWidth() + 20, 610);
  }

  private void buildPrivacyPage() {
    HyperlinkEditor privacyPane = (new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(this, "[[<30>m<45>,[[<76>p"))).setTextKey("ps");
    // One table slot per entry of typeCounts; the array is handed to AnalyticsUtil before the loop
    // below fills it.
    MTable[] tables = new MTable[AnalyticsUtil.typeCounts.length];
    AnalyticsUtil.setCachedItems(tables);
    // Indent for the preset combo: the width of the localized te.preSet label plus 30.
    int labelWidth = Util.getWidth(new String[]{LangManager.get("te.preSet")}) + 30;
    MCombo presetCombo = (new MCombo(PosConstraint.createFromSpecWithComponents("[[<" + labelWidth + ">p,[]s<45>", this.modeBar, privacyPane))).title("preSet0", "preSet1", "preSet2", "preSet3");
    AnalyticsUtil.setSession(presetCombo);
    // Combo index and preset value run in opposite directions: preset value v selects index 3 - v,
    // e.g. 1 selects index 2.
    presetCombo.setSelectedIndex(3 - AnalyticsSettings.presetSetting.getValue());
    presetCombo.addSelectionListener((event) -> {
      int selectedIndex = presetCombo.getSelectedIndex();
      // Index 0 changes nothing; any other index stores 3 - index, e.g. index 2 stores preset 1,
      // which reverses the mapping above.
      if (selectedIndex > 0) {
        AnalyticsSettings.setPreset(3 - selectedIndex);
      }

    });
    (new MTextArea(PosConstraint.createFromSpec("][p,||p", presetCombo))).setKey("preSet");
    // Indexed by tab 1 to 4, so slot 0 stays null; each PlateBoundsPanel reads its own slot to
    // size itself.
    MTextArea[] labels = new MTextArea[5];
    MComponent anchor = presetCombo;

    // Each pass builds one tab: a heading panel, a plate holding a text area, a column header and
    // a table. The table then becomes the anchor for the next pass.
    for (int tab = 1; tab < 5; ++tab) {
      int tableIndex = tab - 1;
      FlowPanel labelPanel = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<25>45", anchor, tab), 61, MStyleUtil.getColorForeground());
      (new TitledComponent(PosConstraint.createFromParentSpecOnly(labelPanel, "[[m,]]<>p<>"))).setTitleKey("ps" + tab);
      int plateIndex = tab;
      // The plate is created before labels[tab] is filled, so until that slot is set its setBounds
      // keeps the height it is given.
      PlateBoundsPanel platePanel = new PlateBoundsPanel(this, SidePos.fromSpec("V[[<>m<>,[]<70>30", anchor, plateIndex), MStyleUtil.getColorForeground(), labels, plateIndex);
      labels[tab] = (new MTextArea(PosConstraint.createFromParentSpecOnly(platePanel, "[[<30>m<30>,[[p<>"))).setKey("ps" + tab);
      FlowPanel tablePanel = new FlowPanel(SidePos.fromSpec("V[[<>m<>,[]<>45", platePanel, tab), 106, MStyleUtil.getColorForeground());
      ColumnHeader header = new ColumnHeader(PosConstraint.createFromParentSpecOnly(tablePanel, "[[<30>m<30>,]]<>30<>"));
      // tableIndex lets TabTable pick this type's items from AnalyticsUtil.itemsByType for its
      // Boolean column.
      tables[tableIndex] = (new TabTable(this, PosConstraint.createFromSpec("V[[<30>m<30>,[]<45>p<30>", platePanel), header, tableIndex)).title("tab" + tab, "head", AnalyticsUtil.typeCounts[tableIndex], 4).relativeWidth(0.2F, 0.4F, 0.4F, 0.0F);
      anchor = tables[tableIndex];
      // The new table's instance id is recorded per type in AnalyticsUtil.typeIndexCounts.
      AnalyticsUtil.typeIndexCounts[tableIndex] = tables[tableIndex].getInstanceId();
    }

    // The last slot of tables is passed to ViewManager.settingsView as its anchor, with 700.
    ViewManager.settingsView.setAnchor(tables[tables.length - 1], 700);
  }

  /**
   * Returns the current mode; computeHeight and currentState return the same value.
   */
  public EViewSetting computeWidth() {
    return this.mode;
  }

  public EViewSetting computeHeight() {
    return this.mode;
  }

  /**
   * Moves presetBox to the setting's selected index only when the two differ, and does nothing
   * before the general page exists.
   */
  public void syncPresetSelection() {
    if (this.presetBox != null) {
      int index = Settings.minecraftClosed.indexOfSelected();
      if (this.presetBox.getSelectedIndex() != index) {
        this.presetBox.setSelectedIndex(index);
      }
    }

  }

  @Override
  public void afterDisplay(EViewSetting newMode) {
    // The reload is deferred to the Swing event thread, so it runs after the current display call
    // returns.
    SwingUtilities.invokeLater(this::reload);
  }

  @Override
  @NotNull
  public String getURI() {
    String uri = "settings/" + this.mode.getURI();
    if (uri == null) {
      throwNullArgument(1);
    }

    return uri;
  }

  @Override
  @NotNull
  public ViewType getData() {
    ViewType view = ViewType.VIEW_SETTINGS;
    if (view == null) {
      throwNullArgument(2);
    }

    return view;
  }

  @Override
  public int getSize2() {
    return 4;
  }

  @Override
  public Object currentState() {
    return this.computeHeight();
  }

  /**
   * Builds the exception by index: 1 and 2 give an IllegalStateException about a null return from
   * getURI or getView, and any other index gives an IllegalArgumentException about a null
   * parameter.
   */
  private static void throwNullArgument(int index) {
    String format;
    switch (index) {
      case 1:
      case 2:
        format = "@NotNull method %s.%s must not return null";
        break;
      default:
        format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
    }

    int argCount;
    switch (index) {
      case 1:
      case 2:
        argCount = 2;
        break;
      default:
        argCount = 3;
    }

    Object[] args = new Object[argCount];
    switch (index) {
      case 1:
      case 2:
        args[0] = "de/dravonor/ism/views/MViewSettings";
        break;
      default:
        args[0] = "pState";
    }

    switch (index) {
      case 1:
        args[1] = "getURI";
        break;
      case 2:
        args[1] = "getView";
        break;
      default:
        args[1] = "de/dravonor/ism/views/MViewSettings";
    }

    switch (index) {
      case 1:
      case 2:
        break;
      default:
        args[2] = "displayState";
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (index) {
      case 1:
      case 2:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
    }

    throw exception;
  }
}
