/*
 * Renders boolean table cells with one check box that is reused for every cell. Each call stripes
 * the background by row, ticks the box from a Boolean value, and passes substract's height to
 * MTableUtil.calcHeight, which sizes the row.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class BooleanCellRenderer extends JCheckBox implements TableCellRenderer, IntPairOperator {
    public BooleanCellRenderer() {
        MStyleUtil.applyToCheckBox(this);
        setOpaque(true);
        setVerticalAlignment(SwingConstants.TOP);
        setFont(MStyleUtil.getFontMenu());
    }

    @Override
    @NotNull
    public Component getTableCellRendererComponent(JTable rep,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // Even rows take the menu color and odd rows the status color; selection and focus do not
        // change the background.
        setBackground(row % 2 == 0 ? MStyleUtil.getColorMenu() : MStyleUtil.getColorStatus());

        // A null or non-Boolean value leaves the tick state that the previously rendered cell set,
        // because the same component is reused.
        if (value instanceof Boolean valueBool) {
            setSelected(valueBool);
        }
        MTableUtil.calcHeight((MTable) rep, row, column, substract(row, column));
        return this;
    }

    @Override
    public int merge(int pRow, int pColumn) {
        // Returns a fixed 50 whatever the row or column.
        return 50;
    }

    @Override
    public int substract(int pRow, int pColumn) {
        // One font line plus 2 pixels; for example, a line height of 16 gives 18.
        return Util.getFontMetrics(getFont()).getHeight() + 2;
    }
}
