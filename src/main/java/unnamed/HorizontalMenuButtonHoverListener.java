/*
 * Brightens the button's text color while the mouse is over it and restores the toolbar color on
 * exit; brighter() is applied to the base color each time, so repeated hovers do not compound.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HorizontalMenuButtonHoverListener extends MouseAdapter {
  final HorizontalMenuButton button;
  
  HorizontalMenuButtonHoverListener(HorizontalMenuButton menuButton) {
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
