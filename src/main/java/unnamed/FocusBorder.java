/*
 * Flashes a Swing component's border to draw attention to it, on a background thread. activate
 * sets the active flag, starts a flash and fires the component's postTip action. deactivate clears
 * the flag, restores the focus or default border and fires that action too. The atomic flag keeps
 * flash runs from overlapping.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class FocusBorder {
	@NotNull private final AtomicBoolean flashing = new AtomicBoolean(false);
	private JComponent component;
	private boolean active;

	public FocusBorder(JComponent pC) {
		component = pC;
	}

	public void activate() {
		active = true;
		flash();

		fireTip();
	}

	public void deactivate() {
		active = false;
		component.setBorder(component.isFocusOwner() ? MStyleUtil.getBorderFocus() : MStyleUtil.getBorderDefault());

		fireTip();
	}

	private void fireTip() {
		// If no postTip action is bound in the component's action map, nothing is fired.
		Action action = component.getActionMap().get("postTip");
		if (action != null) {
			action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	private void flash() {
		// If a flash is already running, a repeated activate starts no second thread.
		if (flashing.compareAndSet(false, true)) {
			new Thread(() -> {
				// The four steps are hover, normal, hover, normal, 400 ms apart, so the border
				// ends in its normal state.
				for (int i = 0; i < 4; i++) {
					if (i % 2 == 0) {
						// Border changes are posted with invokeLater so they run on the Swing
						// event thread, not this worker thread.
						SwingUtilities.invokeLater(() -> component.setBorder(MStyleUtil.getBorderHover()));
					} else {
						SwingUtilities.invokeLater(() -> component.setBorder(
								component.isFocusOwner() ? MStyleUtil.getBorderFocus() : MStyleUtil.getBorderDefault()));
					}

					try {
						Thread.sleep(400);
					} catch (InterruptedException pE) {
						MLog.log(pE);
					}
				}
				// Clearing the flag only after the loop lets a later activate flash again.
				flashing.set(false);
			}).start();
		}
	}

	public void setComponent(JComponent pInfo) {
		component = pInfo;
	}

	public boolean isActive() {
		return active;
	}
}
