/*
 * Lays out its children with BoxLayout and publishes the resulting grid size as its layout node's
 * preferred size.
 */
package unnamed;

import java.awt.Dimension;

import org.jetbrains.annotations.NotNull;

public class MBox extends MPanel {
  private final BoxLayout layout;
  private int lastWidth;
  private int contentWidth;
  private int contentHeight;

  public MBox(@NotNull PosConstraint pPos, int pCellWidth, int pCellHeight) {
    // Defaults to gaps of 30 horizontally and 15 vertically.
    this(pPos, new BoxLayout(pCellWidth, pCellHeight, 30, 15));
  }

  public MBox(@NotNull PosConstraint pPos, BoxLayout pBoxLayout) {
    super(pPos);
    layout = pBoxLayout;
    setLayout(layout);
  }

  @Override
  public void setBounds(int pX, int pY, int pWidth, int pHeight) {
    super.setBounds(pX, pY, pWidth, pHeight);
    // Relayout runs only when the width changes, since columnsFor depends on width alone.
    if (pWidth != lastWidth) {
      lastWidth = pWidth;
      relayout();
    }
  }

  private void relayout() {
    Dimension size = layout.minimumLayoutSize(this);
    // Preferred sizes and onSizeChanged are updated only when the grid size actually differs.
    if (size.width != contentWidth || size.height != contentHeight) {
      contentWidth = size.width;
      contentHeight = size.height;
      getLayoutNode().setPrefWidth(contentWidth);
      getLayoutNode().setPrefHeight(contentHeight);
      onSizeChanged(size.width, size.height);
    }
  }

  public void onSizeChanged(int pWidth, int pHeight) {
    //Nothing to do
  }

  @Override
  public int getPreferredHeight() {
    return contentHeight;
  }

  @NotNull
  public MPanel createContent() {
    return new MPanel(PosConstraint.createFromParentSpecOnly(this, "||p,||p"));
  }
}
