/*
 * On each mouse press, sets the switcher's pressed icon from its current selection: the warning
 * icon when selected, the error icon otherwise.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressedIconListener extends MouseAdapter {
  final MSwitcher owner;

  PressedIconListener(MSwitcher owner) {
    this.owner = owner;
  }

  @Override
  public void mousePressed(@SuppressWarnings("unused") final MouseEvent pE) {
    owner.setPressedIcon(owner.isSelected()
      ? MStyleUtil.getIconWarning()
      : MStyleUtil.getIconError()
    );
  }
}
