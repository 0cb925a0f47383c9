/*
 * Builds a row of buttons from parallel listener and title-key arrays, each button placed to the
 * right of the one before it, with an optional separator panel under the row. selectButton keeps
 * at most one button active by clearing the previous one before marking the new one. The menu
 * reports its width as the sum of its buttons' widths and a fixed height of 34, the same number
 * that appears in the button layout specs.
 */
package unnamed;

import java.awt.event.ActionListener;

import org.jetbrains.annotations.NotNull;

/**
 * Horizontal menu of buttons; one button at a time can be marked active.
 */
public class HorizontalMenu extends MPanel {
  private final HorizontalMenuButton[] buttons;
  /**
   * Index of the active button, or -1 when none is active; selectButton accepts -1 to clear the
   * active button and otherwise needs a valid index.
   */
  private int selectedIndex = -1;
  
  public HorizontalMenu(@NotNull Pos pPos, @NotNull ActionListener[] pListeners,
                        String[] titleKeys) {
    this(pPos, pListeners, titleKeys, true);
  }
  
  public HorizontalMenu(@NotNull Pos pPos, @NotNull ActionListener[] pListeners,
                        String[] titleKeys, boolean pwithSep) {
    super(pPos, MStyleUtil.getColorForeground());
    
    buttons = new HorizontalMenuButton[pListeners.length];
    for (int i = 0; i < pListeners.length; i++) {
      // Buttons must be created in index order because getButtonLayout(i) anchors button i to
      // buttons[i - 1]; titleKeys must be at least as long as pListeners, since it is read at the
      // same index.
      buttons[i] = new HorizontalMenuButton(getButtonLayout(i), pListeners[i]);
      buttons[i].title(titleKeys[i]);
    }
    
    if (pwithSep) {
      new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<>m<>,]]<>1<>"), MStyleUtil.getColorHint());
    }
    
    layoutChildren();
  }
  
  public PosConstraint getButtonLayout(int pIndex) {
    return pIndex == 0 ?
               PosConstraint.createFromParentSpecOnly(this, "[[<>p<>,]]<>34<>")
               :
               PosConstraint.createFromSpec("H[]<>p<>,]]<>34<>", buttons[pIndex - 1]);
  }
  
  public void selectButton(int pIndex) {
    if (selectedIndex == pIndex) {
      return;
    }
    
    if (selectedIndex != -1) {
      buttons[selectedIndex].setActive(false);
      buttons[selectedIndex].repaint();
    }
    selectedIndex = pIndex;
    if (selectedIndex != -1) {
      buttons[selectedIndex].setActive(true);
      buttons[selectedIndex].repaint();
    }
  }
  
  public HorizontalMenuButton[] getButtons() {
    // Returns the menu's own array, so writing to its slots changes the menu's buttons.
    return buttons;
  }
  
  @Override
  public int getPreferredWidth2() {
    int width = 0;
    for (HorizontalMenuButton b : buttons) {
      width += b.getPreferredWidth2();
    }
    return width;
  }
  
  @Override
  public int getPreferredHeight() {
    return 34;
  }
}
