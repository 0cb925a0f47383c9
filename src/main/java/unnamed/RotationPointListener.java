/*
 * Turns a click on the rotation-point icon into a grid cell stored on the owning
 * ReposStructureView, then swaps the icon to match and refreshes the preview box from
 * getTransform.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Picks the rotation point from the spot clicked on the icon button.
*/
class RotationPointListener extends MouseAdapter {
  final MButton iconButton;
  final BoundingBoxButton markerArea;
  final ReposStructureView owner;

  RotationPointListener(ReposStructureView owner, MButton iconButton, BoundingBoxButton markerArea) {
    this.owner = owner;
    this.iconButton = iconButton;
    this.markerArea = markerArea;
  }

  @Override
  public void mouseClicked(@NotNull MouseEvent e) {
    // The row is 2 minus the category of the click's Y, which reverses the vertical order; the
    // column uses the X category directly.
    this.owner.rowIndex = 2 - ViewUtil.sizeCategory(e.getY());
    this.owner.colIndex = ViewUtil.sizeCategory(e.getX());
    this.iconButton.setIcon(ImgUtil.getAppIcon("sp_xz_" + this.owner.rowIndex + '_' + this.owner.colIndex));
    this.markerArea.setCurrentBox(this.owner.getTransform());
  }

}
