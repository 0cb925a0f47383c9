package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A renderer for the column headers of a table; the header value itself is the component shown
 */
class HeaderRenderer extends DefaultTableCellRenderer
{
    /**
     * the header the renderer renders
     */
    final ColumnHeader header;

    HeaderRenderer(final ColumnHeader pHeader)
    {
        header = pHeader;
    }

    @NotNull
    @Override
    public Component getTableCellRendererComponent(final JTable pTable, @NotNull final Object pValue, final boolean pSelected, final boolean pFocus, final int pRow, final int pColumn)
    {
        // Each header value must be a Component, as applyColumnLabels sets; selection, focus and
        // row are ignored.
        return  (Component) pValue;
    }
}
