/*
 * Clamps this panel's vertical position through its nearest MScroll ancestor, passing its column
 * count along.
 */
package unnamed;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public class FlowPanel extends MPanel {
  private MScroll flowHost;
  private int columns;

  public FlowPanel(@NotNull Pos pPos) {
    this(pPos, 0);
  }

  public FlowPanel(@NotNull Pos pPos, Color pColor) {
    this(pPos, 0, pColor);
  }

  public FlowPanel(@NotNull Pos pPos, int pColums) {
    super(pPos);
    columns = pColums;
    findFlowHost();
  }

  public FlowPanel(@NotNull Pos pPos, int pColums, Color pColor) {
    super(pPos, pColor);
    columns = pColums;
    findFlowHost();
  }

  private void findFlowHost() {
    // Walks up the layout-node chain and stops at the first MScroll or BaseFrame; reaching a frame
    // means no scroll host exists, which is rejected.
    ComponentGroup pot = getLayoutNode().getComponent();
    while (!(pot instanceof MScroll || pot instanceof BaseFrame)) pot = pot.getLayoutNode().getComponent();

    if (pot instanceof BaseFrame) throw new IllegalArgumentException("no child of MScroll");
    flowHost = (MScroll) pot;
  }

  @Override
  public void setBounds(int pX, int pY, int pW, int pH) {
    // flowHost is still null if setBounds runs from the super constructor before findFlowHost; the
    // y is then used unclamped.
    if (flowHost != null) {
      pY = flowHost.clampY(columns, pY);
    }
    super.setBounds(pX, pY, pW, pH);
  }
}
