package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * Model of a {@link TabTable}. Only the switch column 3 is editable; a change there enables or
 * disables the analytics measure of that row.
 */
class TabTableModel extends DefaultTableModel {
  final TabTable owner;

  TabTableModel(TabTable owner, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
    this.owner = owner;
  }

  @Override
  public boolean isCellEditable(final int pRow, final int pColumn) {
    return pColumn == 3;
  }

  @Override
  public void setValueAt(final Object pValue, final int pRow, final int pColumn) {
    super.setValueAt(pValue, pRow, pColumn);
    if (pColumn == 3) {
      AnalyticsSettings.setEnabled(AnalyticsUtil.itemsByType[owner.index][pRow], (Boolean) pValue);
    }
  }
}
