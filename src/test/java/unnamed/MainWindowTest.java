/*
 * Drives one started side program through its main window, with every test in @Order sharing the
 * same window, views and settings, so each test starts from the state the one before it left
 * behind: consent already given, collections switched back on, the place view already filled. Each
 * test changes Swing state only inside SideProgram.onEdt and then waits with SideProgram.idle
 * before reading it back. The remote calls in test 5 go through ModServices.getViewManager, the
 * same calls the mod makes over RMI.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The shell (gaps/7 §1.1): the main window from the program's start, its left menu, the close
 * question and what the mod asks of the views over RMI.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

  @BeforeAll
  static void start() throws Exception {
    // Runs once for the whole class, so the window opened here is the one every later test finds
    // through SideProgram.window().
    SideProgram.start(null, false);
  }

  @Test
  @Order(1)
  void theWindowOpensOnBrowseAndAsksOnceForConsent() throws Exception {
    MainWindow window = SideProgram.window();
    assertTrue(window.isShowing());
    assertEquals("Structures", window.getTitle());
    // Test 6 depends on this size, because the value saved on close must end in ",1024,576".
    assertEquals(new Dimension(1024, 576), window.getSize());
    assertTrue(ViewManager.isCurrentView(ViewManager.browseView));

    // The consent note appears only on the first start; clicking "psInfo" must both close it and
    // turn consentSetting on, and the refresh below must not bring it back.
    AnalyticsNoteView consent = SideProgram.shown(AnalyticsNoteView.class);
    assertNotNull(consent);
    SideProgram.onEdt(() -> {
      SideProgram.click(consent, "psInfo");
      return null;
    });
    SideProgram.idle();
    assertNull(SideProgram.shown(AnalyticsNoteView.class));
    assertTrue(AnalyticsSettings.consentSetting.getValue());
    // asked for again (explorer item, login): the window comes to front without a question
    ServiceLocator.getViewManager().refresh();
    SideProgram.idle();
    assertNull(SideProgram.shown(AnalyticsNoteView.class));
    assertTrue(window.isInitialized());
  }

  @Test
  @Order(2)
  void theMenuShowsEveryPageOfAnEnabledFeatureAndItsFieldSearches() throws Exception {
    LeftMenu menu = SideProgram.menu();
    // buttons[i] is paired with VerticalMenuButton.pageActions[i] by index, so both arrays must
    // list the pages in the same order. A disabled button is only checked, never clicked, and
    // page.getURI() names the failing page in the message.
    for (int i = 0; i < menu.buttons.length; i++) {
      MISMView<?> page = VerticalMenuButton.pageActions[i];
      assertEquals(page.getFeature().isEnabled(), menu.buttons[i].isEnabled(), page.getURI());
      if (menu.buttons[i].isEnabled()) {
        BrowseSearchTest.run(menu.buttons[i]::doClick);
        assertTrue(ViewManager.isCurrentView(page), page.getURI());
      }
    }
    // Typing and Enter happen on the EDT; after idle the search view must be current with the
    // query "house" and at least one result in its grid.
    SideProgram.onEdt(() -> {
      menu.searchField.setText("house");
      SideProgram.enter(menu.searchField);
      return null;
    });
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.searchResultsView));
    assertEquals("house", ViewManager.searchManager.getQuery());
    assertTrue(ViewManager.searchResultsView.getResultsGrid().getComponentCount() > 0);
  }

  @Test
  @Order(3)
  void aFeatureSwitchedOffDisablesItsButtonAndLeavesItsPageAndComesBack() throws Exception {
    // Index 12 is the collections button, as the check two lines down shows.
    VerticalMenuButton button = SideProgram.menu().buttons[12];
    BrowseSearchTest.run(button::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.collectionsView));
    SideProgram.onEdt(() -> {
      // Switching the feature off must leave its page for browse and disable the button; it is
      // switched back on because later tests share this program.
      Feature.COLLECTIONS.setSupported(false);
      return null;
    });
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.browseView));
    assertFalse(button.isEnabled());
    SideProgram.onEdt(() -> {
      Feature.COLLECTIONS.setSupported(true);
      return null;
    });
    // No idle comes before this check, so the button must be enabled again by the time
    // setSupported(true) returns on the EDT.
    assertTrue(button.isEnabled());
  }

  @Test
  @Order(5)
  void theModAsksForAndFillsTheViews() throws Exception {
    // Each remote call queues its work for the EDT, which is why idle follows before the result is
    // checked.
    ViewManager2 remote = ModServices.getViewManager();
    remote.displayFrame(ViewType.VIEW_SETTINGS);
    SideProgram.idle();
    assertTrue(remote.isCurrent(ViewType.VIEW_SETTINGS));
    assertFalse(remote.isCurrent(ViewType.VIEW_BROWSE));

    remote.displayLeftMenu(ViewType.VIEW_TUTORIALS, 1);
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.tutorialsView));
    // SideProgram.field reads the view's field by name, so renaming "mode", "position",
    // "selectedRotation", "place" or "greenPosY" breaks these checks.
    assertEquals(1, SideProgram.field(ViewManager.tutorialsView, "mode"));

    remote.setPos(ViewType.VIEW_PLACE_STRUCTURE, new Pos2(4, 70, -9), 3);
    SideProgram.idle();
    assertEquals(new Pos2(4, 70, -9), SideProgram.field(ViewManager.placeView, "position"));
    assertEquals(3, SideProgram.field(ViewManager.placeView, "selectedRotation"));

    // A proxy that returns null from every method is enough to make "place" non-null, so
    // deinitializeObjects has something to clear; no idle follows, so the clearing must already be
    // done when the call returns.
    ViewManager.placeView.setPlace((StructureInfo2) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {StructureInfo2.class}, (p, m, a) -> null));
    remote.deinitializeObjects(ViewType.VIEW_PLACE_STRUCTURE);
    assertNull(SideProgram.field(ViewManager.placeView, "place"));

    // A login comes first. setPosGreen(1, 60, 2) must then switch to the scan view and write the Y
    // value, "60", into greenPosY.
    SideProgram.logIn(0, 64, 0, 0.0F);
    remote.setPosGreen(new Pos2(1, 60, 2));
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.scanView));
    assertEquals("60", ((HintTextField) SideProgram.field(ViewManager.scanView, "greenPosY")).getText());

    remote.makeNote("A note from the game", "dialog/note/");
    SideProgram.idle();
    BaseDialog note = SideProgram.shown(BaseDialog.class);
    assertTrue(SideProgram.all(note, MTextArea.class).stream().anyMatch(t -> t.getText().equals("A note from the game")));
    SideProgram.onEdt(() -> {
      // Closing the note here keeps it from being found by later SideProgram.shown lookups.
      SideProgram.click(note, "ok");
      return null;
    });
  }

  @Test
  @Order(6)
  void theCloseButtonAsksAndCancelKeepsTheProgram() throws Exception {
    MainWindow window = SideProgram.window();
    SideProgram.onEdt(() -> {
      // The closing event is dispatched by hand, so the window gets the request without being
      // closed and the close question must appear.
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      return null;
    });
    SideProgram.idle();
    ISMCloseDialog question = SideProgram.shown(ISMCloseDialog.class);
    assertNotNull(question);
    // the window's place and size are kept for the next start
    assertTrue(Settings.mainFrame.getValue().endsWith(",1024,576"), Settings.mainFrame.getValue());
    SideProgram.onEdt(() -> {
      // "warnContinueISM" is the keep-running choice: the question closes and the window stays
      // showing.
      SideProgram.click(question, "warnContinueISM");
      return null;
    });
    SideProgram.idle();
    assertNull(SideProgram.shown(ISMCloseDialog.class));
    assertTrue(window.isShowing());
  }

  @Test
  @Order(7)
  void theSettledSizeIsReportedAndOnlyFocusedTimeCounts() throws Exception {
    MainWindow window = SideProgram.window();
    // Hits already drained are counted first and skipped below, so only a hit caused by this
    // resize can match.
    int before = WebStandInSupport.drained();
    SideProgram.onEdt(() -> {
      // Listeners get a synthetic resize event, so the real size stays 1024x576 and the reported
      // value must be "1024.0x576.0". The IOException is wrapped because a BooleanSupplier cannot
      // throw it.
      for (ComponentListener listener : window.getComponentListeners()) {
        listener.componentResized(new ComponentEvent(window, ComponentEvent.COMPONENT_RESIZED));
      }
      return null;
    });
    // M13: sent once the size has not changed for 7.5 s
    SideProgram.await(() -> {
      try {
        return WebStandInSupport.hits().stream().skip(before)
            .anyMatch(h -> "Resize".equals(h.get("ea")) && h.containsValue("1024.0x576.0"));
      } catch (java.io.IOException pE) {
        throw new IllegalStateException(pE);
      }
    });

    // M14: the page's time stops while the window has lost the focus
    TimerControl timer = ServiceLocator.getEntryStore().getStore();
    // Elapsed time is sampled while unfocused, then 1000 ms unfocused and 200 ms focused pass. If
    // the 1000 ms counted, the difference would be at least 1200, so 200 <= difference < 1000
    // shows only focused time was counted.
    focus(window, false);
    long counted = timer.getElapsed();
    Thread.sleep(1000);
    focus(window, true);
    Thread.sleep(200);
    focus(window, false);
    long focused = timer.getElapsed() - counted;
    assertTrue(focused >= 200 && focused < 1000, String.valueOf(focused));
  }

  /**
   * Calls every WindowFocusListener directly on the EDT, so the result does not depend on whether
   * the platform actually gives the window focus.
   */
  private static void focus(MainWindow pWindow, boolean pGained) throws Exception {
    WindowEvent event = new WindowEvent(pWindow, pGained ? WindowEvent.WINDOW_GAINED_FOCUS : WindowEvent.WINDOW_LOST_FOCUS);
    SideProgram.onEdt(() -> {
      for (WindowFocusListener listener : pWindow.getWindowFocusListeners()) {
        if (pGained) {
          listener.windowGainedFocus(event);
        } else {
          listener.windowLostFocus(event);
        }
      }
      return null;
    });
  }

  @Test
  @Order(8)
  void aPressWithCtrlPrintsWhereTheWidgetWasMade() throws Exception {
    MTextArea label = SideProgram.all(SideProgram.menu(), MTextArea.class).get(0);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is swapped for an auto-flushing buffer and put back in finally, so a failing
    // click cannot leave the output redirected.
    System.setOut(new PrintStream(printed, true));
    try {
      SideProgram.onEdt(() -> {
        // Ctrl pressed through the focus manager, a Ctrl-marked mouse press on the label and Ctrl
        // released all run in one EDT task, so nothing else runs between them.
        KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        keys.dispatchEvent(new KeyEvent(label, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
        keys.dispatchEvent(new KeyEvent(label, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
        return null;
      });
    } finally {
      System.setOut(out);
    }
    // M16: name, class, the line that created it and its bounds
    String text = printed.toString();
    // The tab before "at unnamed." shows the print holds a stack trace line from the code that
    // created the widget.
    assertTrue(text.contains("class: unnamed.MTextArea"), text);
    assertTrue(text.contains("initialized: \tat unnamed."), text);
    assertTrue(text.contains("width: " + label.getWidth()), text);
  }
}
