/*
 * Reapplies the owning table's stored relative column widths, recomputed against its current
 * width, every time the table component is resized.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ColumnResizeListener extends ComponentAdapter {
  final MTable owner;

  ColumnResizeListener(MTable owner) {
    this.owner = owner;
  }

  @Override
  public void componentResized(@SuppressWarnings("unused") final ComponentEvent pE) {
    owner.applyRelativeWidths(owner.relativeWidths);
  }
}
