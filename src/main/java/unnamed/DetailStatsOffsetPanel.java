/*
 * Avatar panel for the creator detail page that ignores its given y and always sits at the owner's
 * iconBottom, directly below the banner.
 */
package unnamed;

import javax.swing.ImageIcon;

class DetailStatsOffsetPanel extends PictureLabel {
  DetailStatsOffsetPanel(DetailCreatorView detailCreatorView, PicPos posConstraint, ImageIcon icon) {
    super(posConstraint, icon);
    owner4 = detailCreatorView;
  }

  final DetailCreatorView owner4;

  @Override
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, owner4.iconBottom, width, height);
  }
}
