/*
 * Opens the combo's popup whenever the combo gains focus; losing focus is ignored. Each MCombo
 * registers one on itself.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PopupFocusListener implements FocusListener {
  final MCombo combo;

  PopupFocusListener(MCombo pCombo) {
    combo = pCombo;
  }

  @Override
  public void focusGained(FocusEvent pE) {
    combo.showPopup();
  }

  @Override
  public void focusLost(FocusEvent pE) {

  }
}
