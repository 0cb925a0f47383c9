/*
 * Toggles a frame between normal and maximized on F11, allowing one toggle per press.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

class FullscreenKeyListener extends KeyAdapter {
	
	boolean canToggle = true;
	final JFrame frame;
	final DefaultComponentStyle style;
	
	FullscreenKeyListener(final DefaultComponentStyle pStyle, final JFrame pFrame) {
		style = pStyle;
		frame = pFrame;
	}
	
	@Override
	public void keyReleased(final KeyEvent pE) {
		canToggle = true;
	}
	
	@Override
	public void keyPressed(@NotNull final KeyEvent pEvent) {
		if (canToggle && pEvent.getKeyCode() == KeyEvent.VK_F11) {
			// Any other state, maximized in one direction included, returns to NORMAL.
			if (frame.getExtendedState() == Frame.NORMAL) {
				frame.setExtendedState(Frame.MAXIMIZED_BOTH);
			}
			else {
				frame.setExtendedState(Frame.NORMAL);
			}
			
			// Auto-repeat sends more keyPressed events while F11 is held; this flag ignores them
			// until any key is released.
			canToggle = false;
		}
	}
}
