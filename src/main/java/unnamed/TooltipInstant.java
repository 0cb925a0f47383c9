/*
 * When installed, makes each newly added Swing component with a tip source show its tooltip at
 * once by setting the shared ToolTipManager's initial delay to zero and sending it a synthetic
 * mouse move.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class TooltipInstant extends ComponentObserver {

  private static TooltipInstant instance;

  public static void install() {
    instance = new TooltipInstant();
    ComponentObservers.register(instance);
  }

  public static void uninstall() {
    ComponentObservers.unregister(instance);
    instance = null;
  }

  @Override
  public void componentAdded(MComponent pComponent) {
    // shows the tooltip at once, then restores the previous initial delay
    if (pComponent instanceof TooltipTarget) {
      final TooltipTarget tooltipTarget = (TooltipTarget) pComponent;
      if (tooltipTarget.getTipSource() != null && pComponent instanceof JComponent) {
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        int ogDelay = ttm.getInitialDelay();
        ttm.setInitialDelay(0);
        // The synthetic move at (0, 0) with no modifiers goes straight to the manager, not through
        // the event queue.
        ttm.mouseMoved(new MouseEvent((JComponent) pComponent, 0, 0L, 0, 0, 0, 0, false));
        // Restoring on a later event-queue turn keeps the zero delay only for the tooltip handling
        // started here, so other components go back to the earlier delay.
        SwingUtilities.invokeLater(() -> ttm.setInitialDelay(ogDelay));
      }
    }
  }
}
