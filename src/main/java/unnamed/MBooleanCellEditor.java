/*
 * Edits Boolean table cells with one shared, styled check box, which is set up again for each cell
 * and read back as the edited value.
 */
package unnamed;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * editor for cells containing <code>Boolean</code> values.
 */
public class MBooleanCellEditor extends AbstractCellEditor implements TableCellEditor {
  /**
   * the check-box used by this editor
   */
  @NotNull
  private final JCheckBox checkBox;

  public MBooleanCellEditor() {
    checkBox = new JCheckBox();
    MStyleUtil.applyToCheckBox(checkBox);
    checkBox.setOpaque(true);
    checkBox.setVerticalAlignment(SwingConstants.TOP);
    checkBox.setFont(MStyleUtil.getFontMenu());
  }

  @NotNull
  @Override
  public Component getTableCellEditorComponent(final JTable pTable, final Object pValue, final boolean pIsSelected, final int pRow, @SuppressWarnings("unused") final int pColumn) {

    // Alternates the background by row parity: even rows (0, 2, ...) get the menu color and odd
    // rows the status color.
    checkBox.setBackground(pRow % 2 == 0
      ? MStyleUtil.getColorMenu()
      : MStyleUtil.getColorStatus()
    );
    // A non-Boolean value leaves the previous selection unchanged, because the same check box is
    // reused across cells.
    if (pValue instanceof Boolean) {
      checkBox.setSelected((Boolean) pValue);
    }
    return checkBox;
  }

  @Override
  public Object getCellEditorValue() {
    // Autoboxes the check box state into a Boolean.
    return checkBox.isSelected();
  }
}
