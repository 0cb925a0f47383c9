package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forgets the closed notice, so that the next check that fails shows a new one.
 */
class IllegalFrameListener extends WindowAdapter {
  private final IllegalFrame frame;

  IllegalFrameListener(final IllegalFrame pFrame) {
    frame = pFrame;
  }

  @Override
  public void windowClosed(final WindowEvent pEvent) {
    if (IllegalFrame.instance == frame) {
      IllegalFrame.instance = null;
    }
  }
}
