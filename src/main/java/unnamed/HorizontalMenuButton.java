/*
 * Paints a flat button for the horizontal menu. The body is filled in the foreground color, and a
 * 3-pixel strip along the bottom is filled in the background color as an underline only while the
 * button is active. The button also reports a narrower preferred width than its superclass.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Menu Button for the horizontal menu bar.
 */
public class HorizontalMenuButton extends MButton {
  private boolean active;
  
  HorizontalMenuButton(@NotNull Pos pPos, @NotNull ActionListener pListener) {
    super(pPos, null);
    addAction(pListener);
    
    setForeground(MStyleUtil.getColorToolbar());
    setFont(MStyleUtil.getFontMono());
    setBorder(null);
    setContentAreaFilled(false);
    setBorderPainted(false);
    setFocusPainted(false);
    
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    addMouseListener(new HorizontalMenuButtonHoverListener(this));
  }
  
  @Override
  public int getPreferredWidth2() {
    // Reports 16 pixels less than the superclass width, so 96 becomes 80.
    return super.getPreferredWidth2()-16;
  }
  
  @Override
  protected void paintComponent(@NotNull Graphics pG) {
    pG.setColor(MStyleUtil.getColorForeground());
    pG.fillRect(0, 0, this.getWidth(), this.getHeight()-3);
    
    if (active) {
      pG.setColor(MStyleUtil.getColorBackground());
      
      if (getLayoutNode() != null && getLayoutNode().isStretchX()) {
        // When the layout node stretches the button, the underline starts at x = 15 and is 30
        // pixels shorter than the preferred width: a preferred width of 100 gives a bar 70 wide.
        int width = getLayoutNode().getPrefWidth() - 50 + 20;
        pG.fillRect(15, this.getHeight() - 3, width, 3);
      } else {
        pG.fillRect(0, this.getHeight()-3, this.getWidth(), 3);
      }
    }
    
    super.paintComponent(pG);
  }
  
  
  void setActive(boolean pActive) {
    active = pActive;
  }
}
