/*
 * Shows a button's border only while the button holds keyboard focus, turning border painting on
 * when focus arrives and off when it leaves.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class ButtonFocusListener implements FocusListener {
	
	final JButton button;
	final DefaultComponentStyle style;
	
	ButtonFocusListener(final DefaultComponentStyle pStyle, final JButton button) {
		style = pStyle;
		this.button = button;
	}
	
	@Override
	public void focusGained(final FocusEvent pE) {
		button.setBorderPainted(true);
	}
	
	@Override
	public void focusLost(final FocusEvent pE) {
		button.setBorderPainted(false);
	}
}
