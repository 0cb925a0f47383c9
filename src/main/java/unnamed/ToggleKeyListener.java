package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ToggleKeyListener extends KeyAdapter {
	final ToggleComp owner;

	ToggleKeyListener(ToggleComp pOwner) {
		owner = pOwner;
	}

	/**
	 * Clicks the toggle when enter is pressed
	 *
	 * @param pEvent - KeyEvent that initiated the action
	 */
	@Override
	public void keyPressed(@NotNull KeyEvent pEvent) {
		// Only Enter is handled. doClick acts like a mouse click, so it toggles the selection and
		// fires the action listeners.
		int k = pEvent.getKeyCode();
		switch (k) {
			case KeyEvent.VK_ENTER: {
				owner.doClick();
				break;
			}
		}
	}
}
