/*
 * Opens frames and dialogs on the event thread and checks their size, layout and closing.
 * storedFrame gives a frame that keeps its size in a TextSetting and holds one button, so a second
 * frame on the same store opens at the size the first had when closed. The dialog tests check a
 * note closing on its button and a tracked dialog that builds its content only when opened and
 * reports one view to a stub entry store.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Dialogs and frames open, lay out and close; the window size is kept.
 */
class WindowTest {

  @BeforeAll
  static void look() throws Exception {
    UiLook.setUp();
  }

  /**
   * buildContent adds a single button, so getWidgets().get(0) is that button.
   */
  private static BaseFrame storedFrame(TextSetting pStore, boolean pShow) {
    return new BaseFrame(new WindowStore(4).setStartDimensions(500, 400).setStoreKey("test").setStore(pStore), pShow) {
      @Override
      public void buildContent(BaseFrame pFrame) {
        new MButton(PosConstraint.createFromParentSpecOnly(pFrame, "]]p,]]s")).title("ok");
      }
    };
  }

  /**
   * Polls up to 100 times at 50 ms, then checks once more so that a timeout fails the test.
   */
  private static void waitFor(java.util.function.BooleanSupplier pCondition) throws InterruptedException {
    for (int i = 0; i < 100 && !pCondition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(pCondition.getAsBoolean());
  }

  @Test
  void aFrameKeepsItsSizeForTheNextOpening() throws Exception {
    final TextSetting store = new TextSetting(() -> "testFrame", "");
    SwingUtilities.invokeAndWait(() -> {
      // not shown: a shown frame may still get its first size back from the display after the resize
      final BaseFrame first = storedFrame(store, false);
      assertEquals(new Dimension(500, 400), first.getSize());
      // Resized before closing, so the store should hold 640 by 480 rather than the start size.
      first.setSize(640, 480);
      // the window's close button
      first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING));
      first.dispose();
    });
    // Only the end of the stored value is checked: width and height after commas.
    assertTrue(store.getValue().endsWith(",640,480"), store.getValue());
    SwingUtilities.invokeAndWait(() -> {
      // Same store, so this frame opens at 640 by 480 instead of its 500 by 400 start size.
      final BaseFrame frame = storedFrame(store, true);
      assertEquals(new Dimension(640, 480), frame.getSize());
      // the button sits in the lower right corner with the default gaps
      final Component button = (Component) frame.getWidgets().get(0);
      // The right edge is the width less the window offset and the 15 pixel gap.
      assertEquals(640 - Util.getOffsetX() - 15, button.getX() + button.getWidth());
      assertEquals(480 - Util.getOffsetY() - 15, button.getY() + button.getHeight());
      frame.dispose();
    });
  }

  @Test
  void aNoteOpensLaysItsTextOutAndClosesOnItsButton() throws Exception {
    final BaseFrame owner = UiLook.frame(500, 400);
    final BaseDialog note = Dialogs.makeNote(owner, "Saved.");
    waitFor(note::isShowing);
    // The note holds its text first and its button second.
    final MTextArea text = (MTextArea) note.getWidgets().get(0);
    final MButton ok = (MButton) note.getWidgets().get(1);
    SwingUtilities.invokeAndWait(() -> {
      assertEquals(LangManager.get("fr.note"), note.getTitle());
      assertEquals("Saved.", text.getText());
      assertTrue(text.getWidth() > 0);
      assertEquals(LangManager.get("bu.ok"), ok.getText());
      assertTrue(ok.getY() > text.getY());
      ok.doClick();
    });
    // The test waits until the note is no longer displayable, then checks that it is no longer
    // showing.
    waitFor(() -> !note.isDisplayable());
    assertFalse(note.isShowing());
    SwingUtilities.invokeAndWait(owner::dispose);
  }

  /**
   * A tracked dialog that shows the text it was given after its base was built.
   */
  static class TextDialog extends MDialog {
    final String text;
    MTextArea area;

    TextDialog(BaseFrame pOwner, String pText) {
      super(pOwner, WindowSizePreset.THREE);
      // Set after super returns; init reads it only when the dialog opens.
      text = pText;
    }

    @Override
    public void init(BaseDialog pDialog) {
      area = new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,||m<60>")).setPlainText(text);
    }

    @Override
    protected String getURI() {
      return "dialog/test/";
    }
  }

  @Test
  void aTrackedDialogBuildsItsContentWhenOpenedAndRecordsTheView() throws Exception {
    final java.util.List<String> tracked = new java.util.ArrayList<>();
    // Stub store: every put, forced or not, records the placed tracking's text.
    ServiceLocator.setEntryStore(new EntryStore() {
      @Override
      public void put(Tracking pPlaced, EGAType pAction) {
        tracked.add(pPlaced.toString());
      }

      @Override
      public void put(Tracking pPlaced, EGAType pAction, boolean pForce) {
        put(pPlaced, pAction);
      }

      @Override
      public TimerControl getStore() {
        return null;
      }

      @Override
      public void initialize() {
      }
    });
    final BaseFrame owner = UiLook.frame(500, 400);
    final TextDialog[] dialog = new TextDialog[1];
    SwingUtilities.invokeAndWait(() -> {
      dialog[0] = new TextDialog(owner, "Hello");
      // Nothing is built yet: content comes with open, not with construction.
      assertTrue(dialog[0].getWidgets().isEmpty());
      dialog[0].setTitleKey("note").open();
    });
    waitFor(dialog[0]::isShowing);
    assertEquals("Hello", dialog[0].area.getText());
    assertTrue(dialog[0].area.getWidth() > 0);
    // Opening records exactly one view, whose text holds the dialog's URI.
    assertEquals(1, tracked.size());
    assertTrue(tracked.get(0).contains("dialog/test/"));
    SwingUtilities.invokeAndWait(dialog[0]::dispose);
    SwingUtilities.invokeAndWait(owner::dispose);
  }
}
