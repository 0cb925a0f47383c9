/*
 * Places a container's components into a grid of equal cells, filling each row left to right in
 * component order. The column count follows from the container's width, and the row count and
 * total height follow from the column count and the number of components.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class BoxLayout implements LayoutManager {
  private final int cellWidth;
  private final int cellHeight;
  private final int gapX;
  private final int gapY;
  private final int stepX;
  private final int stepY;

  public BoxLayout(int pCellWidth, int pCellHeight, int pGapX, int pGapY) {
    cellWidth = pCellWidth;
    cellHeight = pCellHeight;
    gapX = pGapX;
    gapY = pGapY;
    stepX = cellWidth + gapX;
    stepY = cellHeight + gapY;
  }

  @Override
  public void addLayoutComponent(String pS, Component pComponent) {
    //Nothing todo
  }

  @Override
  public void removeLayoutComponent(Component pComponent) {
    //Nothing todo
  }

  @Override
  @NotNull
  public Dimension preferredLayoutSize(@NotNull Container pParent) {
    int n = pParent.getWidth();
    int numCols = columnsFor(n);
    int numRows = computeHeight(numCols, pParent.getComponentCount());
    return new Dimension(pParent.getWidth(), numRows);
  }

  @Override
  @NotNull
  public Dimension minimumLayoutSize(@NotNull Container pParent) {
    int n = pParent.getWidth();
    int numCols = columnsFor(n);
    int numRows = computeHeight(numCols, pParent.getComponentCount());
    // Width is one cell, the narrowest the grid can shrink to, since columnsFor never returns
    // fewer than one column.
    return new Dimension(cellWidth, numRows);
  }

  @Override
  public void layoutContainer(@NotNull Container pParent) {
    // A container that has not been sized yet is skipped.
    if (pParent.getWidth() == 0) {
      return;
    }
    
    int n = pParent.getComponentCount();
    int numCols = columnsFor(pParent.getWidth());
    int numRows = rowsFor(numCols, n);

    int i = 0;
    for (int row = 0; row < numRows; ++row) {
      int rowY = row * stepY;
      for (int col = 0; col < numCols; ++col) {
        // Columns start after one gap, which serves as a left margin; rows start at y 0.
        int colX = gapX + col * stepX;

        pParent.getComponent(i).setBounds(colX, rowY, cellWidth, cellHeight);
        ++i;
        if (i == n) {
          return;
        }
      }
    }
  }
  
  @Contract(pure = true)
  private int computeHeight(int pCols, int pAmountComps) {
    int numRows = rowsFor(pCols, pAmountComps);
    // The trailing gap below the last row is dropped: 3 rows with cell height 50 and gap 15 give
    // 3*65-15 = 180.
    return stepY * numRows - gapY;
  }
  
  @Contract(pure = true)
  private static int rowsFor(int pCols, int pAmountComps) {
    return (int) Math.ceil(pAmountComps / (double) pCols);
  }
  
  @Contract(pure = true)
  private int columnsFor(int pWidth) {
    // The left margin is taken off first, and at least one column is kept: width 300, cell 100 and
    // gap 30 give 270/130 = 2 columns.
    return Math.max((pWidth - gapX) / stepX, 1);
  }
}
