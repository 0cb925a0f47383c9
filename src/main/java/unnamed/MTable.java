package unnamed;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * implementation of a table supporting extended rendering of lengthy cell-values.
 * this table does not provide fast data-retrieval and should not be used to
 * display large amounts of data.
 */
public class MTable extends JTable implements MComponent {
  /**
   * default quantity of rows of this table
   */
  public static final int DEFAULT_ROW_COUNT = 10;

  /**
   * default quantity of columns of this table
   */
  public static final int DEFAULT_COLUMN_COUNT = 5;

  /**
   * Counts constructions; the first table gets id 1.
   */
  private static int instanceCount = 0;

  private Object[][] data;

  /**
   * Normalized column shares from relativeWidth; null until it is first called.
   * ColumnResizeListener reads them.
   */
  float[] relativeWidths;
  /**
   * One entry per data row, reallocated by text(Object[][]); MTableUtil.calcHeight writes the
   * measured heights.
   */
  private int[] rowHeights;

  @NotNull
  private final ColumnHeader header;
  @NotNull
  private final Pos tipHolder;
  private String title;

  private final int instanceId = ++instanceCount;

  /**
   * constructs uninitialized table
   *
   * @param pPos    where this table is located
   * @param pHeader header of this table
   */
  public MTable(@NotNull final Pos pPos, @NotNull final ColumnHeader pHeader) {
    super();
    header = pHeader;
    setTableHeader(pHeader);
    MStyleUtil.applyToTable(this);
    updateColors();

    pPos.attachView(this);
    tipHolder = pPos;

    autoSize();
    ComponentObservers.notifyAdded(this);
  }

  /**
   * applies the tables model from its data and header
   *
   * @return this
   */
  @NotNull
  public MTable enableEditing() {
    // Swaps in an editable DefaultTableModel over the same data and titles.
    setModel(new DefaultTableModel(data, header.getTitles()));
    return this;
  }

  /**
   * @return the data of this table
   */
  public Object[][] getData() {
    return data;
  }

  /**
   * @return the header (containing the column-titles) of the table
   */
  @NotNull
  public ColumnHeader getHeader() {
    return header;
  }

  /**
   * @return the heights of all rows of the table
   */
  public int[] getRowHeights() {
    return rowHeights;
  }

  /**
   * creates the non-editable model for this table
   *
   * @return table model of this table
   */
  @NotNull
  public TableModel createModel() {
    return new NonEditableTableModel(this, data, header.getTitles());
  }

  @Override
  public void updateColors() {
    setForeground(MStyleUtil.getColorColumn());
    setDefaultRenderer(String.class, new StringCellRenderer(this));
    setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
  }

  @Override
  public void updateLabel() {
    if (title != null) {
      title(title);
    }
  }

  /**
   * sets the title of this table, also reformats its data and header to the current dimensions of its data
   *
   * @param pTitle new title of this table
   * @return this
   */
  @NotNull
  public MTable title(@NotNull final String pTitle) {
    // Requires data with at least one row; otherwise data.length or data[0] throws.
    return title(pTitle, pTitle, data.length, data[0].length);
  }

  /**
   * sets the title of this table, also reformats its data and header to specified dimensions
   *
   * @param pTitle new title of this table
   * @param pRows  quantity of rows to enforce
   * @param pCols  quantity of columns to enforce
   * @return this
   */
  @NotNull
  public MTable title(final String pTitle, final int pRows, final int pCols) {
    return title(pTitle, pTitle, pRows, pCols);
  }

  /**
   * sets the title of this table, also reformats its data and header to specified dimensions
   *
   * @param pTitle       new title of this table
   * @param pHeaderTitle header title to apply
   * @param pRows        quantity of rows to enforce
   * @param pCols        quantity of columns to enforce
   * @return this
   */
  @NotNull
  public MTable title(final String pTitle, final String pHeaderTitle, final int pRows, final int pCols) {
    // Keys: header "ta." + header title + letter + 0, cells "ta." + title + letter + (row + 1).
    // Example: title "opt", column 1, row 0 gives "ta.optB0" and "ta.optB1".
    title = pTitle;
    setName(title);

    header.setTitle(pHeaderTitle);

    final String[] columns = new String[pCols];
    for (int col = 0; col < pCols; col++) {
      columns[col] = LangManager.get("ta." + pHeaderTitle + columnLetter(col) + 0);
    }

    final Object[][] dat = new Object[pRows][pCols];
    for (int row = 0; row < dat.length; row++) {
      for (int col = 0; col < dat[row].length; col++) {
        dat[row][col] = loadCell(pTitle, row, col);
      }
    }

    return text(dat, columns);
  }

  /**
   * override this method to customize initial values in this table.
   * the row index in the language key is based on 1
   *
   * @return initial value retrieved from language to set at specified position
   */
  public Object loadCell(String title, int row, int col) {
    return LangManager.get("ta." + title + columnLetter(col) + (row + 1));
  }

  public static char columnLetter(int col) {
    // Indexes 0 to 24 are accepted, giving letters A to Y.
    if (col > 24) {
      throw new IllegalArgumentException("only " + 24 + " columns supported");
    }
    return (char) ('A' + col);
  }

  /**
   * sets new data on this table
   *
   * @param pData      new data to set
   * @param pTitleKeys keys of the column-headers
   * @return this
   */
  @NotNull
  public MTable text(final Object[][] pData, final String[] pTitleKeys) {
    header.setTitles(pTitleKeys);
    return text(pData);
  }

  /**
   * sets new data on this table
   *
   * @param pData new data to set
   * @return this
   */
  @NotNull
  public MTable text(final Object[][] pData) {
    data = pData;
    // Every row starts at zero and grows as its cells are measured.
    rowHeights = new int[data.length];
    setModel(createModel());
    header.setColumnModel(getColumnModel());

    // Renderers are reinstalled before measuring because getColumnWidth throws for any renderer
    // that is not an IntPairOperator.
    updateColors();
    autoSize();
    updateColumnWidths();
    header.applyColumnLabels();

    return this;
  }

  /**
   * setting a text is not supported by this table
   *
   * @param pText unused
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  @NotNull
  public MTable text(@NotNull final String pText) {
    throw new UnsupportedOperationException();
  }

  /**
   * sets the components name
   *
   * @param pName new name
   * @return this
   */
  @NotNull
  public MTable name(final String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return title;
  }

  @Override
  public void setFont(Font font) {
    super.setFont(font);
    autoSize();
    // Column widths depend on the font, so they are re-measured.
    updateColumnWidths();
  }

  @Override
  public void autoSize() {
    // called by the super constructor before the position is set
    if (tipHolder == null) {
      return;
    }

    header.autoSize();
    boolean updated = false;
    // Only stretched axes are resized; the layout is updated only when a new preferred size
    // differs from the view's current size.
    if (tipHolder.isStretchX()) {
      int width = getPreferredWidth2();
      tipHolder.setPrefWidth(width);
      updated = width != tipHolder.getView().getWidth();
    }
    if (tipHolder.isStretchY()) {
      int height = getPreferredHeight();
      tipHolder.setPrefHeight(height);
      updated |= height != tipHolder.getView().getHeight();
    }
    if (updated) {
      tipHolder.update();
    }
  }

  @Override
  public int getPreferredWidth2() {
    final TableModel model = getModel();
    int result = 0;
    for (int iColumn = 0; iColumn < model.getColumnCount(); iColumn++) {
      final int width = getColumnWidth(iColumn);
      result += width;
      // Measuring also stores each width as the preferred width in both the table's and the
      // header's column model.
      getColumnModel().getColumn(iColumn).setPreferredWidth(width);
      header.getColumnModel().getColumn(iColumn).setPreferredWidth(width);
    }
    return result;
  }

  /**
   * determines and returns the with of a column
   *
   * @param pColumnIndex index to check
   * @return width of specified column
   */
  public int getColumnWidth(final int pColumnIndex) {
    TableCellRenderer cellRenderer = getColumnModel().getColumn(pColumnIndex).getCellRenderer();
    if (cellRenderer == null) {
      cellRenderer = getDefaultRenderer(getColumnClass(pColumnIndex));
    }
    final TableModel model = getModel();
    if (cellRenderer instanceof IntPairOperator) {
      IntPairOperator renderer = (IntPairOperator) cellRenderer;
      // The header title plus 20 px is the minimum; rows can only widen it. Example: a 60 px title
      // gives 80, and a widest cell of 95 gives 95.
      int width = Util.getWidth(header.getFont(), header.getTitles()[pColumnIndex]) + 20;
      for (int iRow = 0; iRow < model.getRowCount(); iRow++) {
        final int width2 = renderer.merge(iRow, pColumnIndex);
        if (width2 > width) {
          width = width2;
        }
      }
      return width;
    }

    throw new IllegalArgumentException("wrong cell-renderer for column: " + pColumnIndex);
  }

  /**
   * can be used to apply the columns relative widths.
   * the widths are normalized to their sum
   *
   * @param pPercentages relative widths of the columns
   * @return this
   */
  @NotNull
  public MTable relativeWidth(@NotNull float... pPercentages) {
    // The caller's array is normalized in place and kept. Example: 1, 1, 2 becomes 0.25, 0.25,
    // 0.5; all zeros stay zero because the total becomes 1.
    if (pPercentages.length != getColumnCount()) {
      throw new IllegalArgumentException("relative widths should equal the quantity of columns");
    }
    float total = 0;
    for (float p : pPercentages) {
      total += p;
    }
    if (total == 0) {
      total = 1;
    }
    for (int i = 0; i < pPercentages.length; i++) {
      pPercentages[i] /= total;
    }
    boolean first = relativeWidths == null;
    relativeWidths = pPercentages;
    updateColumnWidths();
    // The resize listener is added only on the first call, so repeated calls just replace the
    // shares.
    if (first) {
      addComponentListener(new ColumnResizeListener(this));
    }
    return this;
  }

  /**
   * updates the columns widths according to the given stored width percentages
   *
   * @param pPercentages relative column widths
   */
  void applyRelativeWidths(float[] pPercentages) {
    int width = getWidth();
    final TableColumnModel columnModel = getColumnModel();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      // Example: share 0.25 of width 400 gives 100 px, used as both preferred and maximum width.
      int columnWidth = Math.round(pPercentages[i] * width);
      updateColumnWidths();
      columnModel.getColumn(i).setPreferredWidth(columnWidth);
      columnModel.getColumn(i).setMaxWidth(columnWidth);
    }
  }

  /**
   * measures all column widths
   */
  public void updateColumnWidths() {
    final TableModel model = getModel();
    for (int iColumn = 0; iColumn < model.getColumnCount(); iColumn++) {
      getColumnWidth(iColumn);
    }
  }

  @Override
  public int getPreferredHeight() {
    final TableModel model = getModel();
    int result = 0;
    for (int iRow = 0; iRow < model.getRowCount(); iRow++) {
      // Sum of the current row heights, so the height follows setRowHeight changes.
      result += getRowHeight(iRow);
    }
    return result;
  }

  @Override
  public Pos getLayoutNode() {
    return tipHolder;
  }

  /**
   * retrieves a table from a component-group by its path.
   * the path is simply the components name
   *
   * @param pView view to search for the table contained in
   * @param pPath path of the table to retrieve
   * @return the retrieved table
   */
  @NotNull
  public static MTable retrieve(@NotNull final ComponentGroup pView, @NotNull final String pPath) {
    final MTable result = MReflection.retrieveComp(pView, pPath, MTable.class);
    return result;
  }

  /**
   * @return the unique instance id of this table
   */
  public int getInstanceId() {
    return instanceId;
  }

  @Override
  @NotNull
  public MComponent withName(final String pName) {
    return name(pName);
  }

  @Override
  @NotNull
  public MComponent withText(@NotNull final String pText) {
    return text(pText);
  }

  @Override
  @NotNull
  public MComponent withTitleKey(@NotNull final String pTitleKey) {
    return title(pTitleKey);
  }
}
