/*
 * Lets a click on the xz mirror button set the x and z mirror states from where the click landed,
 * update the button icon and refresh the placement preview.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XzClickListener extends MouseAdapter {
  final MButton button;
  final BoundingBoxButton view;

  final ViewPlaceStructure outer;

  XzClickListener(ViewPlaceStructure outer, MButton button, BoundingBoxButton view) {
    this.outer = outer;
    this.button = button;
    this.view = view;
  }

  @Override
  public void mouseClicked(@NotNull MouseEvent pEvent) {
    // mirrorX is inverted from the click's y category, so category 0 gives 2, while mirrorZ takes
    // the x category directly.
    outer.mirrorX = 2 - ViewUtil.sizeCategory(pEvent.getY());
    outer.mirrorZ = ViewUtil.sizeCategory(pEvent.getX());
    button.setIcon(ImgUtil.getAppIcon("sp_xz_" + outer.mirrorX + '_' + outer.mirrorZ));
    view.setCurrentBox(outer.getConvertedPos());
  }
}
