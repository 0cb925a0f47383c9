package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import org.jetbrains.annotations.Contract;

/**
 * Central configuration for the application look and feel (MGUI).
 * <p>
 * MStyleUtil acts as a single entry point for theme, color scheme and global UI
 * parameters. It bundles fonts, icons and sizing constants, holds the application
 * paths and provides helper methods to style Swing components.
 * </p>
 * <p>
 * Typical usage:
 * <ol>
 * <li>Call {@link #init()} once on startup.</li>
 * <li>Use the static getters for theme-dependent values such as colors or fonts.</li>
 * <li>Call {@code MStyleUtil.applyTo*(...)} methods to style Swing components.</li>
 * <li>Change the active theme via {@link #setScheme(ColorScheme)} or by setting custom schemes.</li>
 * </ol>
 * </p>
 */
public final class MStyleUtil {
  /**
   * Shared by every call to init; init runs reload only when waitUntilReleased() returns false.
   */
  private static final SignalFlag guard = new SignalFlag();

  // Appearance and resources (pluggable)
  private static ColorScheme scheme;
  /**
   * Each of these pluggable parts stays null until reload or its setter fills it; reload keeps any
   * value already set and fills only the ones still null.
   */
  private static FontSet fonts;
  private static IconSet images2;
  private static ComponentStyle components;
  /**
   * Every applyTo* method forwards to this handler and throws NullPointerException while it is
   * null, so reload or setUi must run before any styling call.
   */
  private static StyleApplier uiHandler;

  // Initialization / environment
  private static Environment appConfig;

  // Colors: semantic values (UI roles)
  private static String schemeName;
  /**
   * The color fields below are written only by applyScheme and stay null until a scheme has been
   * applied.
   */
  private static Color colorBackground; // General background
  private static Color colorForeground; // Foreground text
  private static Color colorBorder; // Generic border
  private static Color colorSelection; // Selection background
  private static Color colorHover; // Hover background
  private static Color colorPressed; // Pressed background
  private static Color colorDisabled; // Disabled background/foreground
  private static Color colorTitle; // Title color
  private static Color colorText; // Body text color
  private static Color colorLink; // Hyperlinks / clickable text
  private static Color colorError; // Error / critical accents
  private static Color colorWarning; // Warning accents
  private static Color colorSuccess; // Success accents
  private static Color colorShadow; // Drop shadow / elevation
  private static Color colorHighlight; // Overall highlight color
  private static Color colorTooltip; // Tooltip background
  private static Color colorPanel; // Panel/dialog background
  private static Color colorInput; // Input widgets background
  private static Color colorButton; // Button background
  private static Color colorHeader; // Header/title bars
  private static Color colorFooter; // Status/footer bars
  private static Color colorSidebar; // Sidebar/navigation panels
  private static Color colorTab; // Tabs background
  private static Color colorScroll; // Scrollbars/tracks
  private static Color colorIcon; // Icon tint for generic icons
  private static Color colorAccent; // Primary accent
  private static Color colorSeparator; // Separators/dividers/rules
  private static Color colorProgress; // Progress bars
  private static Color colorSlider; // Sliders/knobs/track
  private static Color colorCheckbox; // Checkbox states
  private static Color colorRadio; // Radio button states
  private static Color colorTable; // Table background
  private static Color colorRow; // Row backgrounds
  private static Color colorColumn; // Column headers/cells
  private static Color colorTree; // Tree background/lines
  private static Color colorList; // List cell backgrounds
  private static Color colorMenu; // Menu background
  private static Color colorStatus; // Status bar background
  private static Color colorToolbar; // Toolbar background/separators
  private static Color colorCanvas; // Drawing canvas background
  private static Color colorDialog; // Dialog background
  private static Color colorCaption; // Captions/labels small text
  private static Color colorMuted; // Dimmed secondary text/hints
  private static Color colorLabel; // Label text color
  private static Color colorNotice; // Notifications background
  private static Color colorHint; // Hints/ghost text
  private static Color colorDivider; // Generic divider color
  private static Color colorCaret; // Text caret color
  private static Color colorFocus; // Focused outline for components
  private static Color colorGrid; // Grid lines
  private static Color colorOverlay; // Overlay color
  private static Color colorBadge; // Badges/counters background
  private static Color colorLegend; // Legend swatches/background
  private static Color colorRuler; // Ruler/axis lines
  private static Color colorSelectionText; // Foreground color for selected items
  private static Color colorPlaceholder; // Placeholder text color

  // Fonts
  private static String themeName;
  /**
   * The font fields below are written only by setFonts.
   */
  private static Font fontDefault;
  private static Font fontSmall;
  private static Font fontLarge;
  private static Font fontBold;
  private static Font fontItalic;
  private static Font fontTitle;
  private static Font fontMenu;
  private static Font fontTooltip;
  private static Font fontButton;
  private static Font fontLabel;
  private static Font fontMono;
  private static Font fontEditor;
  private static Font fontTable;

  // Icons / logos
  private static @Nullable List<BufferedImage> images;
  /**
   * The icon fields and the logo below are written only by setImages; each may be null.
   */
  private static @Nullable Icon iconAdd;
  private static @Nullable Icon iconRemove;
  private static @Nullable Icon iconSave;
  private static @Nullable Icon iconOpen;
  private static @Nullable Icon iconClose;
  private static @Nullable Icon iconSettings;
  private static @Nullable Icon iconHelp;
  private static @Nullable Icon iconInfo;
  private static @Nullable Icon iconWarning;
  private static @Nullable Icon iconError;
  private static @Nullable Icon iconSearch;
  private static @Nullable Icon iconRefresh;
  private static @Nullable Icon iconHome;
  private static @Nullable Icon iconPlay;
  private static @Nullable BufferedImage logoImage;

  // Swing component default borders
  private static Border borderDefault;
  /**
   * Together with borderDefault, every field from here down to minFontSize except the app paths is
   * written by loadComponents. That includes size, folder, highlighter, tooltip text, cursors and
   * metrics.
   */
  private static Border borderFocus;
  private static Border borderHover;
  private static Border borderPressed;
  private static Border borderDisabled;
  private static Border borderPanel;

  // Layout defaults
  private static Dimension defaultSize;

  /**
   * This folder comes from the ComponentStyle, while appFolder comes from the Environment; reload
   * creates only appFolder.
   */
  private static File rootFolder;

  // Highlighter
  private static Highlighter.HighlightPainter highlightPainter;

  // Other strings
  private static String tooltipText;

  // Paths / app
  private static String guiIconPath;
  /**
   * The path fields and appFolder are written only by loadAppPaths, which reload calls before it
   * creates appFolder.
   */
  private static String appIconPath;
  private static String appLangPath;
  private static String appName;
  private static File appFolder;

  // Cursors
  private static @Nullable Cursor cursorHand;
  private static @Nullable Cursor cursorText;
  private static @Nullable Cursor cursorResize;

  /**
   * This is a plain factor copied from the ComponentStyle; nothing in this class multiplies the
   * pixel metrics below by it.
   */
  private static float uiScale;

  // Box model / spacing
  private static int borderWidth;
  private static int cornerRadius;
  private static int paddingSmall;
  private static int paddingLarge;
  /**
   * Default row height for inputs.
   */
  private static int rowHeight;

  /**
   * Default gap between an icon and its label.
   */
  private static int iconGap;

  // Component-specific metrics
  private static short maxLength;
  private static int tabWidth;
  /**
   * Like maxLength this is held as a short, so the style's value must fit between -32768 and
   * 32767.
   */
  private static short minFontSize;

  /**
   * MStyleUtil is a static utility class; private constructor to prevent instantiation.
   */
  private MStyleUtil() {
  }

  /**
   * Initializes MStyle with default values via {@link #reload()} unless the guard reports
   * otherwise. The guard is released in every case.
   */
  public static void init() {
    // The try/finally releases the guard even when reload throws, for example when no Environment
    // was set.
    try {
      // A true result skips reload entirely, so values from an earlier run stay as they are.
      if (guard.waitUntilReleased()) {
        guard.release();
        return;
      }
      reload();
    } finally {
      guard.release();
    }
  }

  /**
   * Reload all theme-dependent resources and default components.
   * <br>
   */
  //region setup
  public static void reload() {
    // Only parts nobody set get a default. A scheme from replaceScheme survives here, as does
    // anything passed to setFontScheme, setImageScheme, setComponentScheme or setUi before reload.
    if (scheme == null) {
      scheme = new DarkBlueScheme();
    }

    if (fonts == null) {
      fonts = new DefaultFonts();
    }

    if (images2 == null) {
      images2 = new DefaultIcons();
    }

    if (components == null) {
      components = new DefaultMisc();
    }

    if (uiHandler == null) {
      uiHandler = new DefaultComponentStyle();
    }

    // appConfig has no default, so setAppConfig must be called first: loadAppPaths reads from it
    // directly, and appFolder is used at the end.
    loadAppPaths(appConfig);
    // Colors and fonts are in place before loadComponents runs its install steps.
    applyScheme(scheme);
    setFonts(fonts);
    setImages(images2);
    loadComponents(components);
    // This runs after fonts and component values have been loaded.
    Util.computeOffsets();

    // mkdirs also creates missing parent folders; on a folder that already exists it returns false
    // and throws nothing.
    appFolder.mkdirs();
  }
  //endregion

  /**
   * Replaces the active {@link ColorScheme} and applies it theme-wide.
   * <p>
   * This updates derived colors, refreshes default component styling and notifies
   * all open frames so they can repaint with the new palette.
   * </p>
   *
   * @param pScheme the new scheme to use; if identical to the current one, the call is ignored
   *                <br>
   */
  //region schemes
  public static void setScheme(ColorScheme pScheme) {
    // This is an identity check, not equals. Passing the active instance does nothing, while a new
    // but equal scheme is applied again. A scheme installed with replaceScheme counts as active
    // here, so it only takes effect through reload.
    if (pScheme == scheme) return;

    scheme = pScheme;
    applyScheme(scheme);

    // This reuses the stored ComponentStyle, so one must already be set by reload or
    // setComponentScheme. It also resets tooltipText and every border and metric from that style.
    loadComponents(components);

    // Frames are told last, after colors and component defaults have changed, so updateColors sees
    // the new values.
    for (MComponent m : MWindowManager.getFrames()) {
      m.updateColors();
    }
  }

  /**
   * Only swaps the handler: components styled earlier keep their look, and only later applyTo*
   * calls use the new one. A handler set before reload is kept by reload.
   */
  public static void setUi(StyleApplier pUi) {
    uiHandler = pUi;
  }

  /**
   * Applies semantic color roles from the given scheme to the global MStyleUtil colors.
   * <p>
   * This sets all {@code colorXxx} fields from the provided {@link ColorScheme}.
   * </p>
   *
   * @param pScheme the scheme to apply (must be non-null)
   */
  public static void applyScheme(ColorScheme pScheme) {
    // Each field takes the getter on its own line, and several getter names differ from the field
    // names, so trace a color by this mapping, not by name. A null scheme throws
    // NullPointerException here. This neither stores pScheme as the active scheme nor restyles
    // anything; setScheme does both.
    schemeName = pScheme.getSchemeName();
    colorBackground = pScheme.getPanelBackground();
    colorForeground = pScheme.getPanelBorder();
    colorBorder = pScheme.getTextColor();
    colorSelection = pScheme.getTextBackground();
    colorHover = pScheme.getHoverColor();
    colorPressed = pScheme.getActiveColor();
    colorDisabled = pScheme.getAccentColor();
    colorTitle = pScheme.getSeparatorColor();
    colorText = pScheme.getIconColor();
    colorLink = pScheme.getLabelColor();
    colorError = pScheme.getErrorColor();
    colorWarning = pScheme.getSuccessColor();
    colorSuccess = pScheme.getWarningColor();
    colorShadow = pScheme.getInfoColor();
    colorHighlight = pScheme.getMutedColor();
    colorTooltip = pScheme.getLinkColor();
    colorPanel = pScheme.getShadowColor();
    colorInput = pScheme.getOverlayColor();
    colorButton = pScheme.getDisabledColor();
    colorHeader = pScheme.getPressedColor();
    colorFooter = pScheme.getFocusColor();
    colorSidebar = pScheme.getSelectedColor();
    colorTab = pScheme.getCaretColor();
    colorScroll = pScheme.getGridColor();
    colorIcon = pScheme.getHeaderColor();
    colorAccent = pScheme.getFooterColor();
    colorSeparator = pScheme.getTooltipColor();
    colorProgress = pScheme.getScrollbarColor();
    colorSlider = pScheme.getTrackColor();
    colorCheckbox = pScheme.getThumbColor();
    colorRadio = pScheme.getMenuColor();
    colorTable = pScheme.getMenuTextColor();
    colorRow = pScheme.getMenuHoverColor();
    colorColumn = pScheme.getChartColor1();
    colorTree = pScheme.getChartColor2();
    colorList = pScheme.getChartColor3();
    colorMenu = pScheme.getChartColor4();
    colorStatus = pScheme.getChartColor5();
    colorToolbar = pScheme.getBadgeColor();
    colorCanvas = pScheme.getStripeColor();
    colorDialog = pScheme.getRowColor();
    colorCaption = pScheme.getColumnColor();
    colorMuted = pScheme.getCellColor();
    colorLabel = pScheme.getCornerColor();
    colorNotice = pScheme.getEdgeColor();
    colorHint = pScheme.getMarkerColor();
    colorDivider = pScheme.getRulerColor();
    colorCaret = pScheme.getTickColor();
    colorFocus = pScheme.getBarColor();
    colorGrid = pScheme.getFillColor();
    colorOverlay = pScheme.getStrokeColor();
    colorBadge = pScheme.getGlowColor();
    colorLegend = pScheme.getChartColor6();
    colorRuler = pScheme.getBlendColor();
    colorSelectionText = pScheme.getTintColor();
    colorPlaceholder = pScheme.getOutlineColor();
  }

  /**
   * Gets the human-readable name of the currently active scheme.
   */
  public static String getSchemeName() { return schemeName; }

  /**
   * Gets the global background color.
   */
  public static Color getColorBackground() { return colorBackground; }

  /**
   * Gets foreground color used for general content.
   */
  public static Color getColorForeground() { return colorForeground; }

  /**
   * Gets the default border color.
   */
  public static Color getColorBorder() { return colorBorder; }

  /**
   * Gets the selection background color for selectable components.
   */
  public static Color getColorSelection() { return colorSelection; }

  /**
   * Gets the hover highlight color.
   */
  public static Color getColorHover() { return colorHover; }

  /**
   * Gets the color used when a component is pressed.
   */
  public static Color getColorPressed() { return colorPressed; }

  /**
   * Gets the disabled color.
   */
  public static Color getColorDisabled() { return colorDisabled; }

  /**
   * Returns the heading color.
   */
  public static Color getColorTitle() { return colorTitle; }

  /**
   * Returns the body text color.
   */
  public static Color getColorText() { return colorText; }

  /**
   * Gets the color for hyperlinks.
   */
  public static Color getColorLink() { return colorLink; }

  /**
   * Returns the color used for error states.
   */
  public static Color getColorError() { return colorError; }

  /**
   * Returns the color used for warning states.
   */
  public static Color getColorWarning() { return colorWarning; }

  /**
   * Returns the color used for success states.
   */
  public static Color getColorSuccess() { return colorSuccess; }

  /**
   * Returns the shadow color.
   */
  public static Color getColorShadow() { return colorShadow; }

  /**
   * Returns the highlight color.
   */
  public static Color getColorHighlight() { return colorHighlight; }

  /**
   * Returns the tooltip background color.
   */
  public static Color getColorTooltip() { return colorTooltip; }

  /**
   * Returns the panel background color.
   */
  public static Color getColorPanel() { return colorPanel; }

  /**
   * Returns the input background color.
   */
  public static Color getColorInput() { return colorInput; }

  /**
   * Returns the button background color.
   */
  public static Color getColorButton() { return colorButton; }

  /**
   * Returns the background color of text labels.
   */
  public static Color getColorSurface() { return colorHeader; }

  /**
   * Returns the footer/status bar background color.
   */
  public static Color getColorFooter() { return colorFooter; }

  /**
   * Returns the sidebar/navigation background color.
   */
  public static Color getColorSidebar() { return colorSidebar; }

  /**
   * Returns the tab background color.
   */
  public static Color getColorTab() { return colorTab; }

  /**
   * Returns the scrollbar track color.
   */
  public static Color getColorScroll() { return colorScroll; }

  /**
   * Returns the generic icon tint color.
   */
  public static Color getColorIcon() { return colorIcon; }

  /**
   * Returns the primary accent color for emphasis.
   */
  public static Color getColorAccent() { return colorAccent; }

  /**
   * Returns the separator/divider color.
   */
  public static Color getColorSeparator() { return colorSeparator; }

  /**
   * Returns the progress bar fill color.
   */
  public static Color getColorProgress() { return colorProgress; }

  /**
   * Returns the slider track/knob color.
   */
  public static Color getColorSlider() { return colorSlider; }

  /**
   * Returns the checkbox state color.
   */
  public static Color getColorCheckbox() { return colorCheckbox; }

  /**
   * Returns the radio button state color.
   */
  public static Color getColorRadio() { return colorRadio; }

  /**
   * Returns the table background color.
   */
  public static Color getColorTable() { return colorTable; }

  /**
   * Returns the table row background color.
   */
  public static Color getColorRow() { return colorRow; }

  /**
   * Returns the table column header/cell color.
   */
  public static Color getColorColumn() { return colorColumn; }

  /**
   * Returns the tree background/lines color.
   */
  public static Color getColorTree() { return colorTree; }

  /**
   * Returns the list cell background color.
   */
  public static Color getColorList() { return colorList; }

  /**
   * Returns the menu background color.
   */
  public static Color getColorMenu() { return colorMenu; }

  /**
   * Returns the status bar background color.
   */
  public static Color getColorStatus() { return colorStatus; }

  /**
   * Returns the toolbar background color.
   */
  public static Color getColorToolbar() { return colorToolbar; }

  /**
   * Returns the canvas background color for drawing areas.
   */
  public static Color getColorCanvas() { return colorCanvas; }

  /**
   * Returns the background color of hyperlink editors.
   */
  public static Color getColorMain() { return colorDialog; }

  /**
   * Returns the color for captions and small texts.
   */
  public static Color getColorCaption() { return colorCaption; }

  /**
   * Returns a muted color for secondary text and hints.
   */
  public static Color getColorMuted() { return colorMuted; }

  /**
   * Returns the default label text color.
   */
  public static Color getColorLabel() { return colorLabel; }

  /**
   * Returns the background color for notices.
   */
  public static Color getColorNotice() { return colorNotice; }

  /**
   * Returns the color for hints/ghost text.
   */
  public static Color getColorHint() { return colorHint; }

  /**
   * Returns the color of divider lines under button bars.
   */
  public static Color getColorButtonDarker() { return colorDivider; }

  /**
   * Returns the text caret (cursor) color.
   */
  public static Color getColorCaret() { return colorCaret; }

  /**
   * Returns the focus ring color for focusable components.
   */
  public static Color getColorFocus() { return colorFocus; }

  /**
   * Returns the background color of text areas, panes and titles.
   */
  public static Color getColorTextBackground() { return colorGrid; }

  /**
   * Returns the overlay color.
   */
  public static Color getColorOverlay() { return colorOverlay; }

  /**
   * Returns the badge/counter background color.
   */
  public static Color getColorBadge() { return colorBadge; }

  /**
   * Returns the legend swatch/background color.
   */
  public static Color getColorLegend() { return colorLegend; }

  /**
   * Returns the ruler/axis line color.
   */
  public static Color getColorRuler() { return colorRuler; }

  /**
   * Returns the foreground color used for selected items.
   */
  public static Color getColorSelectionText() { return colorSelectionText; }

  /**
   * Returns the placeholder text color.
   */
  public static Color getColorPlaceholder() { return colorPlaceholder; }

  /**
   * Applies the fonts of the given set and updates the tooltip font metrics.
   *
   * @param pFontSet FontSet implementation to apply
   *                 <br>
   */
  public static void setFonts(FontSet pFontSet) {
    // The set itself is not stored, so a later reload goes back to the one held in fonts.
    // setFontScheme followed by reload makes a set stick.
    themeName = pFontSet.getFamilyName();
    fontDefault = pFontSet.getTitleFont();
    fontSmall = pFontSet.getHeadingFont();
    fontLarge = pFontSet.getSubtitleFont();
    fontBold = pFontSet.getBodyFont();
    fontItalic = pFontSet.getCaptionFont();
    fontTitle = pFontSet.getLabelFont();
    fontMenu = pFontSet.getButtonFont();
    fontTooltip = pFontSet.getMenuFont();
    fontButton = pFontSet.getTooltipFont();
    fontLabel = pFontSet.getMonoFont();
    fontMono = pFontSet.getSmallFont();
    fontEditor = pFontSet.getLargeFont();
    fontTable = pFontSet.getHugeFont();

    // The throwaway JTextArea only supplies getFontMetrics; tooltips are measured with the editor
    // font, not fontTooltip.
    MTip.setFontMetrics(new JTextArea().getFontMetrics(fontEditor));
  }

  /**
   * The human-readable name of the currently applied FontSet.
   */
  public static String getThemeName() { return themeName; }

  /**
   * Returns the default interface font.
   */
  public static Font getFontDefault() { return fontDefault; }

  /**
   * Returns the small text interface font.
   */
  public static Font getFontSmall() { return fontSmall; }

  /**
   * Returns the large interface font.
   */
  public static Font getFontLarge() { return fontLarge; }

  /**
   * Returns the default bold interface font.
   */
  public static Font getFontBold() { return fontBold; }

  /**
   * Returns the default italic interface font.
   */
  public static Font getFontItalic() { return fontItalic; }

  /**
   * Returns the font used for headings and large captions.
   */
  public static Font getFontTitle() { return fontTitle; }

  /**
   * Returns the font used for menu items.
   */
  public static Font getFontMenu() { return fontMenu; }

  /**
   * Returns the font used for tooltips.
   */
  public static Font getFontTooltip() { return fontTooltip; }

  /**
   * Returns the font used for buttons.
   */
  public static Font getFontButton() { return fontButton; }

  /**
   * Returns the font used for default labels.
   */
  public static Font getFontLabel() { return fontLabel; }

  /**
   * Returns the monospaced font.
   */
  public static Font getFontMono() { return fontMono; }

  /**
   * Returns the font used for text editing; its metrics are passed to the tooltips.
   */
  public static Font getFontEditor() { return fontEditor; }

  /**
   * Returns the font used for table text.
   */
  public static Font getFontTable() { return fontTable; }

  /**
   * Sets the images used for the universal components.
   *
   * @param pIconSet IconSet implementation to apply
   *                 <br>
   */
  public static void setImages(IconSet pIconSet) {
    // As with setFonts, the IconSet is not stored, and the next reload reapplies the one held in
    // images2.
    images = pIconSet.getImages();
    iconAdd = pIconSet.getNormalIcon();
    iconRemove = pIconSet.getHoverIcon();
    iconSave = pIconSet.getPressedIcon();
    iconOpen = pIconSet.getDisabledIcon();
    iconClose = pIconSet.getSelectedIcon();
    iconSettings = pIconSet.getCheckedIcon();
    iconHelp = pIconSet.getUncheckedIcon();
    iconInfo = pIconSet.getArrowIcon();
    iconWarning = pIconSet.getCloseIcon();
    iconError = pIconSet.getOpenIcon();
    iconSearch = pIconSet.getAddIcon();
    iconRefresh = pIconSet.getRemoveIcon();
    iconHome = pIconSet.getSearchIcon();
    iconPlay = pIconSet.getInfoIcon();
    // getPreviewImage() must not return null, since get() is called on it at once. The cast throws
    // ClassCastException unless the logo is a BufferedImage.
    logoImage = (BufferedImage) pIconSet.getPreviewImage().get();
  }

  /**
   * Loads all default components.
   *
   * @param pComponents data for the components
   *                    <br>
   */
  public static void loadComponents(ComponentStyle pComponents) {
    // The style is stored first so that setScheme and reload reuse it.
    components = pComponents;

    // The install steps run before any value is read from the style.
    pComponents.apply();
    pComponents.reset();
    pComponents.refresh();
    pComponents.install();
    pComponents.uninstall();

    // Every value below is copied once, so later changes inside the ComponentStyle show up only
    // after the next loadComponents.
    borderDefault = pComponents.getNormalBorder();
    borderFocus = pComponents.getHoverBorder();
    borderHover = pComponents.getFocusBorder();
    borderPressed = pComponents.getErrorBorder();
    borderDisabled = pComponents.getEmptyBorder();
    borderPanel = pComponents.getLineBorder();

    defaultSize = pComponents.getPreferredSize();
    rootFolder = pComponents.getIconFile();

    highlightPainter = pComponents.getHighlightPainter();
    tooltipText = pComponents.getPlaceholder();

    cursorHand = pComponents.getDefaultCursor();
    cursorText = pComponents.getHandCursor();
    cursorResize = pComponents.getTextCursor();

    uiScale = pComponents.getOpacity();
    borderWidth = pComponents.getPadding();
    cornerRadius = pComponents.getMargin();
    paddingSmall = pComponents.getSpacing();
    paddingLarge = pComponents.getRadius();
    rowHeight = pComponents.getThickness();
    iconGap = pComponents.getMinWidth();

    // getMode and getFlags must return short or narrower values for these assignments
    // to compile.
    maxLength = pComponents.getMode();
    tabWidth = pComponents.getMaxWidth();
    minFontSize = pComponents.getFlags();
  }

  /**
   * Default border applied to standard components.
   */
  public static Border getBorderDefault() { return borderDefault; }

  /**
   * Border used when a component has focus.
   */
  public static Border getBorderFocus() { return borderFocus; }

  /**
   * Border used for mouse hover state.
   */
  public static Border getBorderHover() { return borderHover; }

  /**
   * Border used while a component is pressed.
   */
  public static Border getBorderPressed() { return borderPressed; }

  /**
   * Border used for disabled components.
   */
  public static Border getBorderDisabled() { return borderDisabled; }

  /**
   * Default border for panels.
   */
  public static Border getBorderPanel() { return borderPanel; }

  /**
   * Default component size used when no explicit size is provided.
   */
  public static Dimension getDefaultSize() { return defaultSize; }

  /**
   * Root folder provided by the component scheme.
   */
  public static File getRootFolder() { return rootFolder; }

  /**
   * Highlight painter used in text components.
   */
  public static Highlighter.HighlightPainter getHighlightPainter() { return highlightPainter; }

  /**
   * Default tooltip text.
   */
  public static String getTooltipText() { return tooltipText; }

  /**
   * Default hand cursor for clickable elements.
   */
  @Nullable
  public static Cursor getCursorHand() { return cursorHand; }

  /**
   * Default text cursor for text components.
   */
  @Nullable
  public static Cursor getCursorText() { return cursorText; }

  /**
   * Default resize cursor for resizable areas and splitters.
   */
  @Nullable
  public static Cursor getCursorResize() { return cursorResize; }

  /**
   * Global UI scale factor.
   */
  public static float getUiScale() { return uiScale; }

  /**
   * Padding in pixels around page content.
   */
  public static int getPadding() { return borderWidth; }

  /**
   * Default corner radius (in pixels) for rounded elements.
   */
  public static int getCornerRadius() { return cornerRadius; }

  /**
   * Small inner padding (pixels) for compact components.
   */
  public static int getPaddingSmall() { return paddingSmall; }

  /**
   * Large inner padding (pixels) for spacious components.
   */
  public static int getPaddingLarge() { return paddingLarge; }

  /**
   * Row height for lists/tables/forms in pixels.
   */
  public static int getRowHeight() { return rowHeight; }

  /**
   * Horizontal gap between icon and text in small composite components.
   */
  public static int getIconGap() { return iconGap; }

  /**
   * Default tab width.
   */
  public static int getTabWidth() { return tabWidth; }

  /**
   * Default minimal font size.
   */
  public static short getMinFontSize() { return minFontSize; }

  /**
   * Default maximum length for user inputs.
   */
  public static short getMaxLength() { return maxLength; }

  /**
   * Loads application-specific paths from {@link Environment}.
   *
   * @param pEnvironment the config to use
   *                     <br>
   */
  public static void loadAppPaths(@NotNull Environment pEnvironment) {
    // A null Environment throws NullPointerException at the first getter.
    guiIconPath = pEnvironment.getIconBasePath();
    appIconPath = pEnvironment.getIconPath();
    appLangPath = pEnvironment.getLangPath();
    appName = pEnvironment.getAppName();
    appFolder = pEnvironment.getDataDir();
  }

  /**
   * Path to GUI resources used by MGUI.
   */
  @NotNull
  public static String getGuiIconPath() { return guiIconPath; }

  /**
   * Path to application icons and resources.
   */
  @NotNull
  public static String getAppIconPath() { return appIconPath; }

  /**
   * Path to the application language files.
   */
  @NotNull
  public static String getAppLangPath() { return appLangPath; }

  /**
   * The application name.
   */
  @NotNull
  public static String getAppName() { return appName; }

  /**
   * The application data folder; created by {@link #reload()}.
   */
  @NotNull
  public static File getAppFolder() { return appFolder; }

  /**
   * Gets the list of global images.
   */
  @Nullable
  public static List<BufferedImage> getImages() { return images; }

  /**
   * Gets the "add" icon used for add actions.
   */
  @Nullable
  public static Icon getIconAdd() { return iconAdd; }

  /**
   * Gets the "remove" icon used for remove actions.
   */
  @Nullable
  public static Icon getIconRemove() { return iconRemove; }

  /**
   * Gets the "save" icon used for save actions.
   */
  @Nullable
  public static Icon getIconSave() { return iconSave; }

  /**
   * Gets the "open" icon used for open actions.
   */
  @Nullable
  public static Icon getIconOpen() { return iconOpen; }

  /**
   * Gets the "close" icon used for close actions.
   */
  @Nullable
  public static Icon getIconClose() { return iconClose; }

  /**
   * Gets the settings icon.
   */
  @Nullable
  public static Icon getIconSettings() { return iconSettings; }

  /**
   * Gets the help icon used for help buttons.
   */
  @Nullable
  public static Icon getIconHelp() { return iconHelp; }

  /**
   * Gets the information icon for informational messages.
   */
  @Nullable
  public static Icon getIconInfo() { return iconInfo; }

  /**
   * Gets the warning icon for warnings.
   */
  @Nullable
  public static Icon getIconWarning() { return iconWarning; }

  /**
   * Gets the error icon for error states.
   */
  @Nullable
  public static Icon getIconError() { return iconError; }

  /**
   * Gets the search icon for search fields and buttons.
   */
  @Nullable
  public static Icon getIconSearch() { return iconSearch; }

  /**
   * Gets the refresh icon for reload actions.
   */
  @Nullable
  public static Icon getIconRefresh() { return iconRefresh; }

  /**
   * Gets the home icon for navigation.
   */
  @Nullable
  public static Icon getIconHome() { return iconHome; }

  /**
   * Gets the play icon for start/preview actions.
   */
  @Nullable
  public static Icon getIconPlay() { return iconPlay; }

  /**
   * Gets the application logo image.
   */
  @Nullable
  public static BufferedImage getLogoImage() { return logoImage; }

  /**
   * Sets a custom fonts
   */
  public static void setFontScheme(FontSet pFonts) {
    // Only stores the set; the next reload passes it to setFonts.
    fonts = pFonts;
  }

  /**
   * Sets a custom images
   */
  public static void setImageScheme(IconSet pImages) {
    // Only stores the set; the next reload passes it to setImages.
    images2 = pImages;
  }

  /**
   * Sets a new tooltip text.
   */
  public static void setTooltipText(String pTooltipText) { tooltipText = pTooltipText; }

  /**
   * Gets component scheme
   */
  public static ComponentStyle getComponentScheme() {
    return components;
  }

  /**
   * Sets a custom component scheme
   */
  public static void setComponentScheme(ComponentStyle pComponents) {
    // Takes effect on the next reload or setScheme, both of which call loadComponents with it.
    // Until then getComponentScheme already returns it, while borders and metrics still come from
    // the previous style.
    components = pComponents;
  }

  /**
   * Must run before init or reload, which passes this value to loadAppPaths without a null check.
   */
  public static void setAppConfig(Environment pAppConfig) {
    appConfig = pAppConfig;
  }
  //endregion

  // Scheme bindings
  public static ColorScheme getScheme() { return scheme; }

  /**
   * Swaps the scheme without applying it, so colors change only on the next reload. A later
   * setScheme with this same instance returns early.
   */
  public static void replaceScheme(ColorScheme newScheme) { scheme = newScheme; }

  // UI styling
  public static void applyToFrame(JFrame frame) { uiHandler.styleFrame(frame); }

  /**
   * Like applyToFrame and every applyTo* below, this only forwards to uiHandler, so the result
   * follows whichever StyleApplier is set at call time.
   */
  public static void applyToLayeredPane(JLayeredPane pane) { uiHandler.styleLayeredPane(pane); }

  public static void applyToScrollPane(JScrollPane pane) { uiHandler.styleScrollPane(pane); }

  public static void applyToSplitPane(JSplitPane pane) { uiHandler.styleSplitPane(pane); }

  public static void applyToButton(JButton button, boolean transparent) { uiHandler.styleButton(button, transparent); }

  public static void applyToComboBox(JComboBox box) { uiHandler.styleComboBox(box); }

  public static void applyToEditorPane(JEditorPane pane) { uiHandler.styleEditorPane(pane); }

  public static void applyToTextField(JTextField mTextField) { uiHandler.styleTextField(mTextField); }

  public static void applyToLabel(JLabel label) { uiHandler.styleLabel(label); }

  public static void applyToProgressBar(JProgressBar bar) { uiHandler.styleProgressBar(bar); }

  public static void applyToRadioButton(JRadioButton button) { uiHandler.styleRadioButton(button); }

  public static void applyToSlider(JSlider slider) { uiHandler.styleSlider(slider); }

  public static void applyToSpinner(JSpinner spinner) { uiHandler.styleSpinner(spinner); }

  public static void applyToCheckBox(JCheckBox checkBox) { uiHandler.styleCheckBox(checkBox); }

  public static void applyToTable(JTable table) { uiHandler.styleTable(table); }

  public static void applyToTextComponent(JTextComponent textComponent) { uiHandler.styleTextComponent(textComponent); }

  public static void applyToToggleButton(JToggleButton button) { uiHandler.styleToggleButton(button); }

  public static void applyToToggleButtonIcon(JToggleButton button, Icon icon) { uiHandler.styleToggleIcon(button, icon); }

  public static void applyToTitled(TitledComponent titled) { uiHandler.styleTarget(titled); }

  /**
   * The contract promises a new Point on each call, so callers may change it without affecting
   * later results.
   */
  public static @Contract(value = "_ -> new") @NotNull Point getToolTipPos(TooltipTarget popup) { return uiHandler.locate(popup); }
}
