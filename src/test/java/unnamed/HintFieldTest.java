/*
 * Tests HintTextField on the Swing event thread, with UiLook.setUp run once before both tests.
 * Focus changes are made by calling the field's focus listeners directly, and typing goes through
 * replaceSelection, so the field's filter and its hint swapping can be checked step by step. The
 * first test checks that a range filter drops rejected characters and that the italic hint comes
 * back when an empty field loses focus. The second test hands the field to an MCheckField inside a
 * CheckGroup and checks that the check sign shows only after validation finds an out-of-range
 * value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Hint fields with filters and the check mark.
 */
class HintFieldTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  /**
   * Builds one FocusEvent and passes it to every registered listener in turn, so the hint swap
   * happens at once on the calling thread whether or not the frame really holds focus.
   */
  private static void focus(HintTextField pField, boolean pGained) {
    final FocusEvent event = new FocusEvent(pField, pGained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
    for (FocusListener l : pField.getFocusListeners()) {
      if (pGained) {
        l.focusGained(event);
      } else {
        l.focusLost(event);
      }
    }
  }

  /**
   * replaceSelection inserts at the caret through the document, as a typed key does, so the
   * field's filter judges the text.
   */
  private static void type(HintTextField pField, String pText) {
    pField.replaceSelection(pText);
  }

  @Test
  void aFilteredFieldDropsRejectedCharsAndShowsItsHintWhileEmpty() throws Exception {
    // Any assertion that fails inside the lambda comes out of invokeAndWait wrapped in an
    // InvocationTargetException, which still fails the test.
    SwingUtilities.invokeAndWait(() -> {
      final BaseFrame frame = UiLook.frame(400, 300);
      final HintTextField field = new HintTextField(PosConstraint.createFromParentSpecOnly(frame, "[[100,[[s"))
          .withTitleKey("search").filter(MFilters.range(0, 255));
      // Before any focus, the field shows the translated "f.search" text as its hint.
      assertEquals(LangManager.get("f.search"), field.getText());
      focus(field, true);
      assertEquals("", field.getText());
      type(field, "1a2");
      // Of "1a2", the letter is rejected and both digits are kept.
      assertEquals("12", field.getText());
      // the text as typed so far is checked, not the new chars alone: a minus sign only leads
      type(field, "-");
      assertEquals("12", field.getText());
      // A plain font marks real input; the hint is shown in italics, as checked below.
      assertEquals(Font.PLAIN, field.getFont().getStyle());
      field.setText("");
      focus(field, false);
      assertEquals(field.getHintText(), field.getText());
      assertEquals(Font.ITALIC, field.getFont().getStyle());
      frame.dispose();
    });
  }

  @Test
  void theCheckMarkShowsOnlyForInvalidInputOnValidation() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      final BaseFrame frame = UiLook.frame(400, 300);
      final HintTextField field = new HintTextField(PosConstraint.createFromParentSpecOnly(frame, "[[100,[[s")).withTitleKey("search");
      // The check field takes the 0 to 255 range for validation and owns the sign that is checked
      // below.
      final MCheckField check = new MCheckField(field, MFilters.range(0, 255));
      final CheckGroup group = new CheckGroup();
      group.addItem(check);
      focus(field, true);
      // a rejected char marks the field; focus moving away and back only swaps hint and input
      type(field, "x");
      focus(field, false);
      focus(field, true);
      assertEquals("", field.getText());
      // Rejecting a typed character does not show the sign; only validation does.
      assertFalse(check.getCheckSign().isShown());
      type(field, "300");
      // "300" passes the character check but is above 255, so validateAll returns false and shows
      // the "!" sign.
      assertFalse(group.validateAll());
      assertTrue(check.getCheckSign().isShown());
      assertEquals("!", check.getCheckSign().getButton().getText());
      // A valid setText hides the sign at once, before validateAll is called again.
      field.setText("30");
      assertFalse(check.getCheckSign().isShown());
      assertTrue(group.validateAll());
      frame.dispose();
    });
  }
}
