/*
 * Flat combo box UI that swaps in a custom arrow button and a FlatComboPopup, and skips painting
 * or popup changes until the UI has been installed.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

class FlatComboBoxUI extends BasicComboBoxUI {
	
	final DefaultComponentStyle style;
	
	FlatComboBoxUI(final DefaultComponentStyle pStyle) {style = pStyle;}
	
	@Override
	protected JButton createArrowButton() {
		// The first colour fills the arrow button's background; the other three are its shadow,
		// dark shadow and highlight.
		return new BasicArrowButton(SwingConstants.SOUTH,
										   MStyleUtil.getColorText(),
										   MStyleUtil.getColorSuccess(),
										   MStyleUtil.getColorSuccess(),
										   MStyleUtil.getColorSuccess());
	}
	
	@Override
	protected ComboPopup createPopup() {
		return new FlatComboPopup(this, comboBox);
	}
	
	@Override
	public void paintCurrentValue(final Graphics pG, @NotNull final Rectangle pBounds, final boolean pHasFocus) {
		// listBox and popup are null until installUI runs, so calls arriving earlier do nothing.
		if (listBox != null) {
			super.paintCurrentValue(pG, pBounds, pHasFocus);
		}
	}
	
	@Override
	public void setPopupVisible(final JComboBox pComboBox, final boolean pV) {
		if (popup != null) {
			super.setPopupVisible(pComboBox, pV);
		}
	}
}
