package unnamed;

/**
 * consists of exclusively static fields and methods which are specially tuned to work with {@link MTable}
 */
public final class MTableUtil {
  private MTableUtil() {
    // util class
  }

  /**
   * updates the tables row-height.
   *
   * @param pTable  table to update
   * @param pRow    the row to set its height at
   * @param pColumn the column which was updated, used to determine if the table should autoSize
   * @param pHeight measured height
   */
  static void calcHeight(@NotNull final MTable pTable, final int pRow, final int pColumn, final int pHeight) {
    // Expects a row's cells measured from column 0 to the last: column 0 resets to 20, later
    // columns keep the maximum. pRow must be within getRowHeights().
    if (pColumn == 0) {
      pTable.getRowHeights()[pRow] = 20; // first column: reset to default height
    }
    pTable.getRowHeights()[pRow] = Math.max(pTable.getRowHeights()[pRow], pHeight);

    // The row height is set and the table re-sized only when the maximum differs, so unchanged
    // rows cause no new layout.
    if (pColumn + 1 == pTable.getColumnCount() // last column
      && pTable.getRowHeight(pRow) != pTable.getRowHeights()[pRow] // actual row height is different to measured
    ) {
      pTable.setRowHeight(pRow, pTable.getRowHeights()[pRow]);
      pTable.autoSize();
    }
  }
}
