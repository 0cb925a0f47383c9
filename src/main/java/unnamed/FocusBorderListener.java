/*
 * Shows the owning switcher's border only while it holds keyboard focus.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusBorderListener implements FocusListener {
  final MSwitcher owner;

  FocusBorderListener(MSwitcher owner) {
    this.owner = owner;
  }

  @Override
  public void focusLost(@SuppressWarnings("unused") final FocusEvent pE) {
    owner.setBorderPainted(false);
  }

  @Override
  public void focusGained(@SuppressWarnings("unused") final FocusEvent pE) {
    // Skips painting while the mouse is over the button, so gaining focus during a hover leaves
    // the border off.
    if (!owner.getModel().isRollover()) {
      owner.setBorderPainted(true);
    }
  }
}
