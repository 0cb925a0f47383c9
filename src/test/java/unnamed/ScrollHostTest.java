/*
 * Puts two views in one MScroll inside a 400 by 300 frame and selects each with its own data. It
 * then checks that only the last selected view is in the viewport and visible, while both keep
 * their data. Finally it runs the actions bound to the arrow keys and reads the scroll bar values;
 * all Swing work goes through invokeAndWait.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A scroll host with switchable views; the arrow keys scroll.
 */
class ScrollHostTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  /**
   * A view showing the data it is displayed with on one label.
   */
  static class TextView extends LayeredViewPanel<String> {
    MTextArea label;

    @Override
    protected void populate(String pData) {
      // The label is built anew on each populate from the given data; the test below expects its x
      // to be 10.
      label = new MTextArea(PosConstraint.createFromParentSpecOnly(this, "[[<10>200,[[<10>30")).setPlainText(pData);
    }
  }

  private static void press(MScroll pScroll, int pKey) {
    // The key stroke has no modifiers and is looked up in the focused-window map, and its action
    // is run directly, so no real key event or focus is needed.
    final Object name = pScroll.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(pKey, 0));
    pScroll.getActionMap().get(name).actionPerformed(new ActionEvent(pScroll, ActionEvent.ACTION_PERFORMED, ""));
  }

  @Test
  void theSelectedViewIsShownWithItsDataAndTheArrowKeysScroll() throws Exception {
    final BaseFrame frame = UiLook.frame(400, 300);
    final TextView first = new TextView();
    final TextView second = new TextView();
    // A one-element array lets the lambda on the event thread hand the created scroll out to the
    // checks.
    final MScroll[] scroll = new MScroll[1];
    SwingUtilities.invokeAndWait(() -> {
      scroll[0] = MScroll.create(PosConstraint.createFromParentSpecOnly(frame, "||<>m<>,||<>m<>"));
      scroll[0].setViews(first, second);
      frame.setVisible(true);
      scroll[0].select(first, "one");
      scroll[0].select(second, "two");
      // A 1000 by 1000 view is larger than the 400 by 300 frame, so both bars have room to move.
      scroll[0].setViewSize(1000, 1000);
      frame.validate();
    });
    SwingUtilities.invokeAndWait(() -> {
      assertSame(second, scroll[0].getViewport().getView());
      assertTrue(second.isVisible());
      assertFalse(first.isVisible());
      assertEquals("one", first.label.getText());
      assertEquals("two", second.label.getText());
      assertEquals(10, second.label.getX());

      press(scroll[0], KeyEvent.VK_DOWN);
      press(scroll[0], KeyEvent.VK_DOWN);
      press(scroll[0], KeyEvent.VK_RIGHT);
      // Each press moves 40: two downs give 80 and one right gives 40, then one up leaves 40 and
      // one left leaves 0.
      assertEquals(80, scroll[0].getVerticalScrollBar().getValue());
      assertEquals(40, scroll[0].getHorizontalScrollBar().getValue());
      press(scroll[0], KeyEvent.VK_UP);
      press(scroll[0], KeyEvent.VK_LEFT);
      assertEquals(40, scroll[0].getVerticalScrollBar().getValue());
      assertEquals(0, scroll[0].getHorizontalScrollBar().getValue());
      frame.dispose();
    });
  }
}
