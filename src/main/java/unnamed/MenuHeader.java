package unnamed;

import java.awt.Font;

import org.jetbrains.annotations.NotNull;

/**
 * 30 px footer of the left menu with the version. LeftMenu caps it to the visible height, so it
 * stays at the bottom of the menu while the buttons are taller than the window.
 */
public class MenuHeader extends MPanel {
  private int maxHeight = Integer.MAX_VALUE;

  public MenuHeader(@NotNull LayeredViewPanel pOwner, @NotNull Pos pPos) {
    super(pPos, MStyleUtil.getColorForeground());
    new MTextArea(PosConstraint.createFromParentSpecOnly(this, "[[<20>p,||<>p<>"))
        .setPlainText("v" + ServiceLocator.getVersionHolder().getCombinedVersion())
        .setFont(FontSet.createStyledFont(13, Font.PLAIN));
  }

  void setMaxHeight(int pMaxHeight) {
    maxHeight = pMaxHeight;
  }

  @Override
  public void setBounds(int pX, int pY, int pWidth, int pHeight) {
    super.setBounds(pX, Math.min(pY, maxHeight - pHeight), pWidth, pHeight);
  }
}
