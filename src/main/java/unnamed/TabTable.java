/*
 * A four-column table on the privacy page for one analytics type, chosen by index. Column 3 is a
 * Boolean read from AnalyticsSettings.isEnabled for that type's item in the row; the other columns
 * load through the base table.
 */
package unnamed;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.jetbrains.annotations.NotNull;

class TabTable extends MTable {
  final int index;
  final SettingsView view;

  TabTable(SettingsView view, Pos pos, ColumnHeader header, int index) {
    this.view = view;
    this.index = index;
    super(pos, header);
  }

  @NotNull
  @Override
  public TableModel createModel() {
    return new TabTableModel(this, this.getData(), this.getHeader().getTitles());
  }

  @NotNull
  @Override
  public Class getColumnClass(int column) {
    return column == 3 ? Boolean.class : String.class;
  }

  @Override
  public Object loadCell(String pSubId, int pRow, int pCol) {
    return pCol == 3 ? AnalyticsSettings.isEnabled(AnalyticsUtil.itemsByType[this.index][pRow]) : super.loadCell(pSubId, pRow, pCol);
  }

  @Override
  public void updateColumnWidths() {
    TableColumnModel columnModel = this.getColumnModel();
    // Only a four-column model has a column 3; in that case its minimum width is pinned to the
    // table's width for that column.
    if (columnModel.getColumnCount() == 4) {
      columnModel.getColumn(3).setMinWidth(this.getColumnWidth(3));
    }

  }
}
