package unnamed;

import java.awt.Dimension;

import javax.swing.JTable;

class TableStyler extends DefaultComponentStyle {

    @Override
    public void styleTable(@NotNull JTable pTable) {
        // A MTable gets its own model. The header then takes the table's new column model so
        // header and body stay aligned.
        if (pTable instanceof MTable) {
            pTable.setModel(((MTable) pTable).createModel());
            pTable.getTableHeader().setColumnModel(pTable.getColumnModel());
        }
        pTable.setDefaultRenderer(String.class, new StringCellRenderer(pTable));
        pTable.setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
        pTable.setDefaultEditor(Boolean.class, new MBooleanCellEditor());
        // Zero spacing removes the gaps between cells.
        pTable.setIntercellSpacing(new Dimension(0, 0));

        pTable.setFont(MStyleUtil.getFontButton());
        pTable.getTableHeader().setFont(MStyleUtil.getFontTooltip());
    }

}
