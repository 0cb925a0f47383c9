/*
 * Calls save on the WindowStore when closing is requested and again after the window has closed.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
  final WindowStore store;
  final BaseFrame frame;

  WindowCloseListener(BaseFrame pFrame, WindowStore pStore) {
    frame = pFrame;
    store = pStore;
  }

  @Override
  public void windowClosing(WindowEvent pE) {
    store.save();
  }

  @Override
  public void windowClosed(WindowEvent pE) {
    store.save();
  }
}
