/*
 * Shows one of two tabs, tutorials or crafting icons, chosen by an integer mode passed through
 * ViewManager.showViewWithData. initialize creates the tab bar, whose two listeners call back with
 * 0 or 1. populate needs that bar: it highlights the tab, then builds the page as a chain in which
 * each component is placed below the one before it. afterDisplay schedules a reload on the Swing
 * event thread, and getURI derives the path from the same mode.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class TutorialsView extends MISMView<Integer> {
  /**
   * These five keys are the entries of TUTORIAL_KEYS after its first one.
   */
  public static final String PLACE_STR_KEY = "plcStr";
  static final String SCAN_STR_KEY = "scnStr";
  static final String REPAIR_STR_KEY = "repStr";
  static final String REMOVE_STR_KEY = "remStr";
  static final String PLACE_SHAPE_KEY = "plcShp";
  /**
   * Tab labels and URI path parts are both indexed by mode, so their order must match the listener
   * order in initialize.
   */
  private static final String[] TAB_KEYS = new String[]{"vTuts", "vCrft"};
  private static final String[] TAB_PATHS = new String[]{"tutorials/", "crafting/"};
  private static final String[] TUTORIAL_KEYS = new String[]{"strExpl", "plcStr", "scnStr", "repStr", "remStr", "plcShp"};
  private static final String[] ICON_KEYS = new String[]{"b_green", "b_red", "i_bb_1", "i_bb_2", "i_expl", "i_place", "i_remove", "i_repos", "i_shape"};
  /**
   * Same values as the literals 0 and 1 used by initialize and populate.
   */
  private static final int MODE_TUTORIALS = 0;
  private static final int MODE_CRAFTING = 1;
  private int mode;
  private HorizontalMenu tabBar;

  public TutorialsView() {
    this.mode = 0;
  }

  @Override
  public void initialize() {
    ActionListener[] listeners = new ActionListener[]{(event) -> {
      ViewManager.showViewWithData(this, 0);
    }, (event) -> {
      ViewManager.showViewWithData(this, 1);
    }};
    this.tabBar = new TutorialModeBar(this, SidePos.fromComponent(this, "[[<15>m,[[<>61<>", 1), listeners, TAB_KEYS);
  }

  @Override
  protected void populate(Integer value) {
    // A value of -1 keeps the last mode, so showing the view with -1 reopens the same tab.
    if (value != -1) {
      this.mode = value;
    }

    this.tabBar.selectButton(this.mode);
    if (this.mode == 0) {
      HyperlinkEditor pane = (new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(this, "[[<30>m,[[<76>p"))).setTextKey("tut");
      // Button width is the localized label width plus 50 plus twice the minimum font size, e.g.
      // 80 + 50 + 2 * 12 = 154.
      int buttonWidth = Util.getWidth(MStyleUtil.getFontDefault(), LangManager.get("bu.openTut")) + (50 + 2 * MStyleUtil.getMinFontSize());
      String rowSpec = "[[p<" + buttonWidth + ">,[]<10>p<20>";
      String[] keys = TUTORIAL_KEYS;
      int count = keys.length;

      for(int index = 0; index < count; ++index) {
        String key = keys[index];
        TitledComponent title = (new TitledComponent(PosConstraint.createFromSpec("V[[m,[]<20>p", pane))).setTitleKey(key);
        ActionListener listener = TrackControlledPage.utmUrlAction("tutorials/" + LangManager.get("tutURL." + key), "", UtmViewContent.VIEW_TUTORIALS);
        new MButton(PosConstraint.createFromSpec("V]]p,[]<10>s<>", title)).addAction(listener).title("openTut");
        // Each text pane becomes the anchor for the next row's title, so the rows stack in
        // TUTORIAL_KEYS order.
        pane = (new HyperlinkEditor(PosConstraint.createFromSpec(rowSpec, title))).setTextKey(key);
      }

      this.setAnchor(pane, 600);
    } else {
      if (this.mode != 1) {
        throw new IllegalArgumentException("illegal mode " + value);
      }

      PictureLabel picture = null;

      for(int index = 0; index < ICON_KEYS.length; ++index) {
        // The first row is placed from the view itself; later rows sit below the picture from the
        // previous pass, which is why picture is assigned at the end of each pass.
        SidePos sidePos = index == 0 ? SidePos.fromComponent(this, "[[m,[[<76>46", index) : SidePos.fromSpec("V[[m,[]<20>46", picture, index);
        FlowPanel flowPanel = new FlowPanel(sidePos, 61, MStyleUtil.getColorForeground());
        (new TitledComponent(PosConstraint.createFromParentSpecOnly(flowPanel, "[[<>m,]]<>p<>"))).setTitleKey(ICON_KEYS[index]);
        PicPos picPos = index == 0 ? PicPos.fromComponent(this, "[[<30>236,[[<137>110") : PicPos.fromSpec("[[<>236,[]<81>110", picture);
        picture = new PictureLabel(picPos, ImgUtil.getAppIcon("crafting/" + ICON_KEYS[index]), ResizeMode.CUT);
        (new MTextArea(PosConstraint.createFromSpec("[]p,||<>p", picture))).setKey(ICON_KEYS[index]);
      }

      this.setAnchor(picture, 500);
    }

  }

  @Override
  public void afterDisplay(Integer value) {
    SwingUtilities.invokeLater(this::reload);
  }

  @Override
  @NotNull
  public String getURI() {
    // e.g. mode 1 gives tutorials/crafting/.
    String uri = "tutorials/" + TAB_PATHS[this.mode];
    if (uri == null) {
      throwNullArgument(0);
    }

    return uri;
  }

  @Override
  @NotNull
  public ViewType getData() {
    ViewType view = ViewType.VIEW_TUTORIALS;
    if (view == null) {
      throwNullArgument(1);
    }

    return view;
  }

  @Override
  public int getSize2() {
    return 3;
  }

  /**
   * Always throws IllegalStateException; index 1 names getView in the message, and any other index
   * names getURI.
   */
  private static void throwNullArgument(int index) {
    Object[] args = new Object[2];
    args[0] = "de/dravonor/ism/views/MViewTutorials";
    switch(index) {
      case 1:
        args[1] = "getView";
        break;
      default:
        args[1] = "getURI";
    }

    String message = String.format("@NotNull method %s.%s must not return null", args);
    throw new IllegalStateException(message);
  }
}
