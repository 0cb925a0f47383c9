/*
 * Draws one left-menu button for a page. The id passed in picks both the button's label key and
 * the view it shows when clicked. Its fill color follows the pressed, hover and active states, and
 * a 5-pixel strip is drawn on the left edge while the button is active.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics;

import org.jetbrains.annotations.NotNull;

/**
 * Menu Button for the left menu.
 */
public class VerticalMenuButton extends MButton {
  /**
   * Parallel to pageActions: index i holds the label key for page i, and both arrays have 15
   * entries. LeftMenu also measures these labels to size the menu.
   */
  static final String[] labelKeys = {"browse",  "projectLists", "faved", "tutor",      "set",
                                     "scanStr", "placeStr",     "reposStr",
                                     "removeStr",
                                     "placeShape", "placed",    "strs",
                                     "col",      "cres",   "loc"};
  
  static final MISMView<?>[] pageActions = {ViewManager.browseView,
                                            ViewManager.projectListsView, ViewManager.favoritesView, ViewManager.tutorialsView,
                                            ViewManager.settingsView, ViewManager.scanView, ViewManager.placeView, ViewManager.repositionView,
                                            ViewManager.removeView, ViewManager.shapeView, ViewManager.placedView,
                                            ViewManager.structuresView, ViewManager.collectionsView, ViewManager.creatorsView,
                                            ViewManager.localView};
  
  /**
   * Shared by all buttons and used by LeftMenu.computeMenuWidth to measure label widths, so
   * changing it changes the menu width.
   */
  static final Font font = FontSet.createStyledFont(15, Font.BOLD);
  private boolean active;
  
  VerticalMenuButton(@NotNull Pos pPos, int pViewmanageID) {
    super(pPos, null);
    addAction(e -> ViewManager.showView(pageActions[pViewmanageID]));
    
    setHorizontalAlignment(LEADING);
    setForeground(MStyleUtil.getColorToolbar());
    setFont(font);
    setBorder(null);
    setContentAreaFilled(false);
    setBorderPainted(false);
    setFocusPainted(false);
    
    addMouseListener(new VerticalMenuButtonHoverListener(this));
    
    title(labelKeys[pViewmanageID]);
  }
  
  @Override
  protected void paintComponent(@NotNull Graphics pG) {
    // Pressed takes precedence, then rollover; an active button at rest is also drawn in the hover
    // color.
    if (this.getModel().isPressed()) {
      pG.setColor(MStyleUtil.getColorPressed());
    } else if (this.getModel().isRollover()) {
      pG.setColor(MStyleUtil.getColorHover());
    } else {
      pG.setColor(active ? MStyleUtil.getColorHover() : MStyleUtil.getColorForeground());
    }
    pG.fillRect(0, 0, this.getWidth(), this.getHeight());
    
    if (active) {
      pG.setColor(MStyleUtil.getColorBackground());
      pG.fillRect(0, 0, 5, this.getHeight());
    }
    
    super.paintComponent(pG);
  }
  
  
  void setActive(boolean pActive) {
    active = pActive;
  }
}
