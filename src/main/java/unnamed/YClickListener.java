/*
 * Sets the y mirror state from the click's vertical position, inverted as 2 minus its category,
 * then updates the icon and refreshes the placement preview.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YClickListener extends MouseAdapter {
  final MButton button;
  final BoundingBoxButton view;

  final ViewPlaceStructure outer;

  YClickListener(ViewPlaceStructure outer, MButton button, BoundingBoxButton view) {
    this.outer = outer;
    this.button = button;
    this.view = view;
  }

  @Override
  public void mouseClicked(@NotNull MouseEvent pEvent) {
    outer.mirrorY = 2 - ViewUtil.sizeCategory(pEvent.getY());
    button.setIcon(ImgUtil.getAppIcon("sp_y_" + outer.mirrorY));
    view.setCurrentBox(outer.getConvertedPos());
  }
}
