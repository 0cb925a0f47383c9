/*
 * Relays each resize of the dialog to its layoutChildren, so children follow the new size.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
  final BaseDialog dialog;

  ResizeListener(BaseDialog pDialog) {
    dialog = pDialog;
  }

  @Override
  public void componentResized(ComponentEvent pE) {
    dialog.layoutChildren();
  }
}
