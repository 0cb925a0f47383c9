/*
 * Clicks the held button whenever Enter is pressed on the listened component; each MButton
 * registers one on itself.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
  final MButton button;

  EnterKeyListener(MButton pButton) {
    button = pButton;
  }

  @Override
  public void keyPressed(@NotNull KeyEvent pEvent) {
    if (pEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      button.doClick();
    }
  }
}
