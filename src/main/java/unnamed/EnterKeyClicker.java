/*
 * Lets the Enter key toggle the owning switcher by performing a programmatic click, just as a
 * mouse click would.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyClicker extends KeyAdapter {
  final MSwitcher owner;

  EnterKeyClicker(MSwitcher owner) {
    this.owner = owner;
  }

  @Override
  public void keyPressed(@NotNull final KeyEvent pEvent) {
    if (pEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      owner.doClick();
    }
  }
}
