/*
 * Split-pane UI that keeps its own pane reference from construction and makes FlatSplitPaneDivider
 * its divider.
 */
package unnamed;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneUI extends BasicSplitPaneUI {
    final JSplitPane splitPane;
    final DefaultComponentStyle style;

    FlatSplitPaneUI(DefaultComponentStyle style, JSplitPane split) {
        this.style = style;
        this.splitPane = split;
    }

    @Override
    @NotNull
    public BasicSplitPaneDivider createDefaultDivider() {
        // Passed twice: once for the pane lookup in paint, once as the base UI the superclass
        // needs.
        return new FlatSplitPaneDivider(this, this);
    }
}
