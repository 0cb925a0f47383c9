/*
 * Table model holding the given data and column names that refuses editing of every cell.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class NonEditableTableModel extends DefaultTableModel {
  final MTable owner;

  NonEditableTableModel(MTable owner, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
    this.owner = owner;
  }

  @Override
  public boolean isCellEditable(@SuppressWarnings("unused") final int pRow, @SuppressWarnings("unused") final int pColumn) {
    return false;
  }
}
