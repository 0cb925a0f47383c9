/*
 * Divider that ignores borders and paints itself as a solid block in the split pane's foreground
 * colour, drawn over whatever the base divider painted.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneDivider extends BasicSplitPaneDivider {
	
	final FlatSplitPaneUI ui;
	
	FlatSplitPaneDivider(FlatSplitPaneUI pUi, BasicSplitPaneUI ui) {super(ui);
	this.ui = pUi;}
	
	@Override
	public void setBorder(final Border b) {}
	
	@Override
	public void paint(@NotNull final Graphics pG) {
		super.paint(pG);
		pG.setColor(ui.splitPane.getForeground());
		pG.fillRect(0, 0, getWidth(), getHeight());
	}
}
