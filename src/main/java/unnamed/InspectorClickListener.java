/*
 * Prints the inspector's description of its component to standard output when the mouse is pressed
 * on it while the inspector reports Control held.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InspectorClickListener extends MouseAdapter {

  final MComponent component;
  final ComponentInspector inspector;

  InspectorClickListener(ComponentInspector pInspector, MComponent pComponent) {
    inspector = pInspector;
    component = pComponent;
  }

  @Override
  public void mousePressed(MouseEvent pEvent) {
    if (inspector.ctrlDown) {
      System.out.println(ComponentInspector.describe(component));
    }
  }
}
