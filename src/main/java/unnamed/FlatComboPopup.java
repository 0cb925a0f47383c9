/*
 * Popup list for FlatComboBoxUI whose scroller takes the shared scroll-pane styling and repaints
 * when the selection changes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

class FlatComboPopup extends BasicComboPopup {
	
	final FlatComboBoxUI ui;
	
	FlatComboPopup(final FlatComboBoxUI pComboUI, final JComboBox comboBox) {
		super(comboBox);
		ui = pComboUI;
	}
	
	@Override
	protected @NotNull JScrollPane createScroller() {
		// Runs from the superclass constructor, after list exists but before ui is assigned, so it
		// must not read ui.
		final JScrollPane lScrollPane = new JScrollPane();
		MStyleUtil.applyToScrollPane(lScrollPane);
		lScrollPane.getViewport().setView(list);
		list.addListSelectionListener(pE -> lScrollPane.repaint());
		return lScrollPane;
	}
	
	@Override
	public void paint(final Graphics pG) {
		setBackground(MStyleUtil.getColorShadow());
		super.paint(pG);
	}
}
