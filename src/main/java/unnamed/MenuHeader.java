package unnamed;

import java.awt.Font;

import org.jetbrains.annotations.NotNull;

/**
 * 30 px footer of the left menu with the version. LeftMenu hands it the visible height, so it
 * stays at the bottom of the visible part of the menu while the buttons are taller than the window.
 */
public class MenuHeader extends MPanel {
  private int maxHeight = Integer.MAX_VALUE;
  @NotNull
  private final LayeredViewPanel owner;

  public MenuHeader(@NotNull LayeredViewPanel pOwner, @NotNull Pos pPos) {
    owner = pOwner;
    super(pPos, MStyleUtil.getColorForeground());
    new MTextArea(PosConstraint.createFromParentSpecOnly(this, "[[<20>p,||<>p<>"))
        .setPlainText("v" + ServiceLocator.getVersionHolder().getCombinedVersion())
        .setFont(FontSet.createStyledFont(13, Font.PLAIN));
  }

  void setMaxHeight(int pMaxHeight) {
    maxHeight = pMaxHeight;
  }

  /**
   * The owner's y is minus the scrolled distance, so at the end of the menu the footer keeps its
   * own place below the buttons.
   */
  @Override
  public void setBounds(int pX, int pY, int pWidth, int pHeight) {
    super.setBounds(pX, Math.min(pY, maxHeight - pHeight - owner.getY()), pWidth, pHeight);
  }
}
