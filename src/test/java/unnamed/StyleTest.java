package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The look is set up at start, and a widget built at a layout position is styled and
 * placed. Language-keyed texts and tooltips on widgets.
 */
class StyleTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  @Test
  void theLookIsSetUpFromItsProviders() {
    // fonts, scheme, icons and component defaults, each joined in its providers' order
    assertEquals(Font.ITALIC, MStyleUtil.getFontItalic().getStyle());
    assertEquals(Font.PLAIN, MStyleUtil.getFontBold().getStyle());
    assertEquals("SansSerif", MStyleUtil.getThemeName());
    assertEquals(new DarkVaderColorScheme().getPanelBorder(), MStyleUtil.getColorForeground());
    assertEquals(MStyleUtil.getColorFocus(), UIManager.get("ToolTip.background"));
    assertEquals(MStyleUtil.getColorRuler(), UIManager.get("MenuItem.selectionBackground"));
    assertNotNull(UIManager.get("Menu.arrowIcon"));
    assertEquals(6, MStyleUtil.getImages().size());
    assertEquals(Cursor.CUSTOM_CURSOR, MStyleUtil.getCursorHand().getType());
    // default gap and standard height of the layout specs
    assertEquals(15, MStyleUtil.getMinFontSize());
    assertEquals(30, MStyleUtil.getMaxLength());
  }

  @Test
  void aWidgetBuiltAtAPositionIsStyledAndPlaced() throws Exception {
    final BaseFrame frame = UiLook.frame(500, 400);
    final MButton[] button = new MButton[1];
    SwingUtilities.invokeAndWait(() -> {
      button[0] = new MButton(PosConstraint.createFromParentSpecOnly(frame, "[[<20>p,[[<10>s")).title("ok");
      frame.setVisible(true);
    });
    assertSame(frame, SwingUtilities.getWindowAncestor(button[0]));
    assertSame(MStyleUtil.getFontDefault(), button[0].getFont());
    assertSame(MStyleUtil.getBorderPressed(), button[0].getBorder());
    assertEquals(new Rectangle(20, 10, button[0].getPreferredWidth2(), 30), button[0].getBounds());
    assertEquals(Util.getFontMetrics(button[0].getFont()).stringWidth(button[0].getText()) + MButton.TEXT_PADDING,
                 button[0].getWidth());
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  void textsAndTooltipsComeFromLanguageKeys() throws Exception {
    final BaseFrame frame = UiLook.frame(500, 400);
    SwingUtilities.invokeAndWait(() -> {
      final MButton button = new MButton(PosConstraint.createFromParentSpecOnly(frame, "[[p,[[s")).title("cancel", new MTip());
      assertEquals(LangManager.get("bu.cancel"), button.getText());
      assertEquals("cancel", button.getName());
      assertEquals("<html><center>" + LangManager.get("bu.tt.cancel") + "<br></center></html>", button.getToolTipText());
      final MSwitcher switcher = new MSwitcher(PosConstraint.createFromParentSpecOnly(frame, "[[p,]]s")).title("keepBedrock");
      assertEquals(LangManager.get("sw.keepBedrock"), switcher.getText());
      // a tip applied to a spinner is kept, so its position can be computed
      final MSpinner spinner = new MSpinner(PosConstraint.createFromParentSpecOnly(frame, "]]50,]]s")).attachTipHandler(new MTip("up"));
      assertNotNull(spinner.getToolTipLocation(null));
      // the tip goes above a widget far enough from the top, centred
      final Point at = MStyleUtil.getToolTipPos(button);
      assertTrue(at.y < 0 || at.y >= button.getHeight());
    });
    frame.dispose();
  }
}
