/*
 * Banner picture for the creator detail page. It maps its vertical bounds through the left menu's
 * scroll computation, and on each icon change it recomputes the owner view's iconBottom, which the
 * stats panel and result table use to place themselves.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class DetailCreatorIconField extends PictureLabel {
  DetailCreatorIconField(DetailCreatorView detailCreatorView, PicPos posConstraint, ImageIcon icon, ResizeMode resizeMode) {
    super(posConstraint, icon, resizeMode);
    owner3 = detailCreatorView;
  }

  final DetailCreatorView owner3;

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // computeScroll returns the adjusted y in slot 0 and the adjusted height in slot 1.
    int[] result = ViewManager.getLeftMenu().computeScroll(0, 0, y, height);
    super.setBounds(x, result[0], width, result[1]);
  }

  @Override
  public void setIcon(@NotNull Icon icon) {
    super.setIcon(icon);

    // Skipped until the label has an owner, so setting the icon during construction does not touch
    // the layout.
    if (getOwner() != null) {
      // icon height is capped at 300, the stats below move with it
      int iconHeight = Math.min(icon.getIconHeight(), 300);
      // With a 420-pixel icon and a minimum font size of 12: min(420, 300) = 300, so iconBottom =
      // 61 + 300 + 12 = 373.
      owner3.iconBottom = 61 + iconHeight + MStyleUtil.getMinFontSize();
      getOwner().setPrefHeight(iconHeight);
      owner3.layoutChildren();
    }
  }
}
