/*
 * Holds the scrolling left navigation menu inside a split pane. LeftMenuHeader fills the shared
 * buttons array and header fields, and the constructor then anchors the view to the last button at
 * a cached width based on text measurements. selectItem moves the active marker between buttons.
 * setBounds keeps the bottom header pinned to the lower edge when the menu gets no more than its
 * preferred height.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class LeftMenu extends MScroll {
  /**
   * Menu width in pixels, computed on first use and reused by every instance afterwards; -1 means
   * it has not been computed yet.
   */
  private static int cachedWidth = -1;
  MenuHeader menuHeader;
  @NotNull final VerticalMenuButton[] buttons = new VerticalMenuButton[VerticalMenuButton.pageActions.length];
  @NotNull LayeredViewPanel headerPanel;
  HintTextField searchField;
  private int selectedIndex = -1;
  
  LeftMenu(@NotNull SplitPane pSplit) {
    super(PosConstraint.createFromParentSpecOnly(pSplit, "||<>m<>,||<>m<>"), true);
    headerPanel = new LeftMenuHeader(this);
    
    setViews(new LayeredViewPanel[]{headerPanel});
    select(0);
    
    getCurrent().setAnchor(buttons[buttons.length - 1], computeMenuWidth());
    pSplit.resetToPreferredSizes();
    pSplit.setContinuousLayout(true);
    pSplit.setBorder(null);
  }
  
  static int computeMenuWidth() {
    if (cachedWidth == -1) {
      // Takes the wider of two values: the widest button label plus 44 pixels, and the widest
      // section label. Widths of 120 and 150 give max(164, 150) = 164.
      cachedWidth = Math.max(Util.getWidth(VerticalMenuButton.font,
                                           LangManager.getAllPrefixed("bu.", VerticalMenuButton.labelKeys)) + 44,
                             Util.getWidth(VerticalMenuButton.font,
                                           LangManager.getAll(new String[]{"te.world", "te.lib"})));
    }
    
    return cachedWidth;
  }
  
  @Override
  public void setBounds(int pX, int pY, int pWidth, int pHeight) {
    menuHeader.setMaxHeight(pHeight);
    
    if (pHeight <= this.getPreferredSize().height) {
      // Places the header so that its bottom meets the menu's bottom: a height of 400 with a
      // 30-pixel header gives y = 370.
      int y = pHeight - menuHeader.getHeight();
      menuHeader.setBounds(menuHeader.getX(), y, menuHeader.getWidth(), menuHeader.getHeight());
    }
    
    super.setBounds(pX, pY, pWidth, pHeight);
  }
  
  void buildHeader(@NotNull LayeredViewPanel pView) {
    FlowPanel panel = new FlowPanel(SidePos.fromComponent(pView, "[[<>m<>,[[<>61<>", 1),
                                    MStyleUtil.getColorForeground());
    searchField = new HintTextField(PosConstraint.createFromParentSpecOnly(panel, "[[m,[[30")).
                      withTitleKey("search");
    searchField.addKeyListener(new LeftMenuSearchListener(this));
    new MPanel(PosConstraint.createFromParentSpecOnly(panel, "[[<>m<>,]]1<>"), MStyleUtil.getColorHint());
  }
  
  public HintTextField getSearchField() {
    return searchField;
  }
  
  void selectItem(@NotNull DataView pView) {
    if (selectedIndex == pView.getSize2()) {
      return;
    }
    
    if (selectedIndex != -1) {
      buttons[selectedIndex].setActive(false);
      buttons[selectedIndex].repaint();
    }
    selectedIndex = pView.getSize2();
    buttons[selectedIndex].setActive(true);
    buttons[selectedIndex].repaint();
  }
}
