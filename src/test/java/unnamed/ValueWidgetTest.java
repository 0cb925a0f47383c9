/*
 * Checks that value widgets call their listeners on a normal set and not on a quiet one, and that
 * a removed binding is no longer called. All work runs inside invokeAndWait, and each count is
 * asserted right after the call that should have raised it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Value widgets call their listeners, a quiet set calls none, and removeBinding detaches.
 */
class ValueWidgetTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  @Test
  void comboCallsItsBindingUntilItIsRemoved() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      final BaseFrame frame = UiLook.frame(400, 300);
      final MCombo combo = new MCombo(PosConstraint.createFromParentSpecOnly(frame, "[[p,[[s")).text("a", "b", "c");
      // An array slot, since a lambda cannot change a local int.
      final int[] calls = {0};
      final ValueBinding<ItemListener, Integer, ItemEvent> binding = new ValueBinding<>(e -> calls[0]++);
      combo.addBinding(binding);
      combo.setSelectedIndex(1);
      assertEquals(1, calls[0]);
      // The quiet set moves to index 2 yet leaves the count at 1.
      combo.setValueQuietly(2);
      assertEquals(1, calls[0]);
      assertEquals(2, combo.getSelectedIndex());
      // Returns true here because the binding was attached; after it, the set to 0 leaves the
      // count at 1.
      assertTrue(combo.removeBinding(binding));
      combo.setSelectedIndex(0);
      assertEquals(1, calls[0]);
      frame.dispose();
    });
  }

  @Test
  void switcherSliderRadioAndFieldCallTheirListeners() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      final BaseFrame frame = UiLook.frame(400, 300);
      // One counter per widget: switcher, slider, radio, field.
      final int[] calls = new int[4];
      final MSwitcher switcher = new MSwitcher(PosConstraint.createFromParentSpecOnly(frame, "[[p,[[s"));
      switcher.addListener(e -> calls[0]++);
      switcher.setSelected(true);
      switcher.setValueQuietly(false);
      final MSlider slider = new MSlider(PosConstraint.createFromParentSpecOnly(frame, "[[100,]]s"), 0, 10, 5);
      slider.addListener(e -> calls[1]++);
      slider.setValue(7);
      // Only the set to 7 counts; the quiet set still leaves the value at 3.
      slider.setValueQuietly(3);
      // A fresh group holding only this radio.
      final MRadio radio = new MRadio(PosConstraint.createFromParentSpecOnly(frame, "]]p,[[s"), new javax.swing.ButtonGroup());
      radio.addItemCallback(e -> calls[2]++);
      radio.select();
      final HintTextField field = new HintTextField(PosConstraint.createFromParentSpecOnly(frame, "]]100,]]s"));
      field.addListener(e -> calls[3]++);
      // Not counted, so both field calls come from setText.
      field.setValueQuietly("quiet");
      field.setText("typed");
      assertEquals(false, switcher.isSelected());
      assertEquals(3, slider.getValue());
      assertEquals(1, calls[0]);
      assertEquals(1, calls[1]);
      assertEquals(1, calls[2]);
      // setText replaces the content as a remove and an insert
      assertEquals(2, calls[3]);
      frame.dispose();
    });
  }
}
