/*
 * Picture above the browse page search field whose vertical position is shifted from whatever y
 * the layout assigns.
 */
package unnamed;

import javax.swing.ImageIcon;

class OffsetIconField extends PictureLabel {
  OffsetIconField(BrowseView browseView, PicPos posConstraint, ImageIcon icon) {
    super(posConstraint, icon);
    owner2 = browseView;
  }

  final BrowseView owner2;

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // move the picture 75 pixels up
    super.setBounds(x, y - 75, width, height);
  }
}
