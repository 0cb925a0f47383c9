package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * layout for MonumentResults with 2 modes: <br/>
 *   -- compact mode - when {@code compact} is {@code true}: all panels are stacked in one centred column <br/>
 *   -- grid mode - when {@code compact} is {@code false}: panels of {@link #SMALL_WIDTH} are arranged in a grid
 */
public class MResLayout implements LayoutManager {

  public static final boolean ENABLED = true;
  static final boolean DISABLED = !ENABLED;

  public static final int MAX_WIDTH = 850;
  public static final int PADDING = 30;
  private static final int WIDE_WIDTH = 630;
  private static final int SMALL_WIDTH = 256;
  //monumentdata panel height
  private static final int CELL_HEIGHT = 150;
  //vertical/horizontal gap
  private static final int GAP = 15;
  //amount of pinned mdps
  private int pinnedCount;

  //if true, the layout fills the width of the scancontent panel and places all MDPs below another
  //in the middle
  private boolean compact;

  MResLayout(boolean pCompact){
    compact = pCompact;
  }

  @Override
  public void addLayoutComponent(String pName, Component pComp) {}

  @Override
  public void removeLayoutComponent(Component pComp) {}

  @Override
  @NotNull
  public Dimension preferredLayoutSize(@NotNull final Container pParent) {
    final int count = pParent.getComponentCount();
    final int cols = columnsFor(count, pParent.getWidth());
    final int h = computeHeight(cols, count);
    return new Dimension(pParent.getWidth(), h);
  }

  @Override
  @NotNull
  public Dimension minimumLayoutSize(@NotNull final Container pParent) {
    final int count = pParent.getComponentCount();
    final int cols = columnsFor(count, pParent.getWidth());
    final int h = computeHeight(cols, count);
    // One cell plus padding: 630+30=660 in compact mode, 256+30=286 in grid mode.
    int w = (compact ? WIDE_WIDTH : SMALL_WIDTH) + PADDING;
    return new Dimension(w, h);
  }

  @Override
  public void layoutContainer(@NotNull final Container pParent) {
    // Nothing is placed while the parent has no width yet.
    if (pParent.getWidth() == 0) {
      return;
    }
    final int count = pParent.getComponentCount();
    if (compact) {
      // Parent width minus padding on both sides, capped at MAX_WIDTH. Width 1000 gives min(940,
      // 850)=850 and x=(1000-850)/2=75.
      final int cellWidth = Math.min(pParent.getWidth() - PADDING * 2, MAX_WIDTH);
      final int x = (pParent.getWidth() - cellWidth) / 2;
      int y = GAP;
      for (int i = 0; i < count; i++) {
        // Compact rows use each panel's preferred height, not CELL_HEIGHT.
        final int h = pParent.getComponent(i).getPreferredSize().height;
        pParent.getComponent(i).setBounds(x, y, cellWidth, h);
        y += h + GAP;
      }
    } else {
      //number of the columns that completely fit in the available width
      int cols = columnsFor(count, pParent.getWidth());
      int rows = rowsFor(cols, count);
      //in order to centre the columns:
      // split the remaining space between the left and right edge
      int x = PADDING + (pParent.getWidth() - cols * (cellWidth() + PADDING) - PADDING) / 2;
      int componentIndex = 0;
      //foreach row
      for (int row = 0; row < rows; row++) {
        //foreach col of row
        for (int col = 0; col < cols; col++) {
          //x from left to right: cell width + padding per column
          //y from top to bottom: cell height + gap per row
          pParent.getComponent(componentIndex).setBounds(x + col * (cellWidth() + PADDING),
              GAP + row * (CELL_HEIGHT + GAP), cellWidth(), CELL_HEIGHT);
          //set next component
          componentIndex++;
          //no more components -> end
          if (componentIndex == count) {
            return;
          }
        }
      }
    }
  }

  private int computeHeight(int pCols, int pCount) {
    if (compact) {
      //pinned panels are lower than the others
      return (CELL_HEIGHT + GAP) * (pCount - pinnedCount) +
                 (120 + GAP) * pinnedCount;
    } else {
      return (CELL_HEIGHT + GAP) * rowsFor(pCols, pCount);
    }
  }

  private static int rowsFor(int pCols, int pCount) {
    // With zero components cols is 0, so 0/0.0 is NaN and the cast yields 0 rows.
    return (int) Math.ceil(pCount / (double) pCols);
  }

  private int columnsFor(int pCount, int pWidth) {
    if (compact) {
      return 1;
    } else {
      // At least one column even when too narrow, and never more columns than components.
      return Math.min(Math.max(1, (pWidth - PADDING) / (cellWidth() + PADDING)), pCount);
    }
  }

  private int cellWidth() {
    return compact ? MAX_WIDTH : SMALL_WIDTH;
  }

  /**
   * Sets compact mode, the amount of pinned MDPs
   */
  void configure(final int pPinnedMDPCount, final boolean pCompact) {
    pinnedCount = pPinnedMDPCount;
    compact = pCompact;
  }
}
