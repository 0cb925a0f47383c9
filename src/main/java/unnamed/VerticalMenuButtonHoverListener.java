/*
 * Brightens the left-menu button's text while the mouse is over it and restores the toolbar color
 * when it leaves, deriving the bright color from the base color each time.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VerticalMenuButtonHoverListener extends MouseAdapter {
  final VerticalMenuButton button;
  
  VerticalMenuButtonHoverListener(VerticalMenuButton menuButton) {
    button = menuButton;
  }
  
  @Override
  public void mouseEntered(MouseEvent e) {
    button.setForeground(MStyleUtil.getColorToolbar().brighter());
  }
  
  @Override
  public void mouseExited(MouseEvent e) {
    button.setForeground(MStyleUtil.getColorToolbar());
  }
}
