package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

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
    SideProgram.start(null, false);
  }

  @Test
  @Order(1)
  void theWindowOpensOnBrowseAndAsksOnceForConsent() throws Exception {
    MainWindow window = SideProgram.window();
    assertTrue(window.isShowing());
    assertEquals("Structures", window.getTitle());
    assertEquals(new Dimension(1024, 576), window.getSize());
    assertTrue(ViewManager.isCurrentView(ViewManager.homeView));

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
    for (int i = 0; i < menu.buttons.length; i++) {
      MISMView<?> page = VerticalMenuButton.pageActions[i];
      assertEquals(page.getFeature().isEnabled(), menu.buttons[i].isEnabled(), page.getURI());
      if (menu.buttons[i].isEnabled()) {
        BrowseSearchTest.run(menu.buttons[i]::doClick);
        assertTrue(ViewManager.isCurrentView(page), page.getURI());
      }
    }
    SideProgram.onEdt(() -> {
      menu.searchField.setText("house");
      SideProgram.enter(menu.searchField);
      return null;
    });
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.localView));
    assertEquals("house", ViewManager.emptyView.getQuery());
    assertTrue(ViewManager.localView.getResultsGrid().getComponentCount() > 0);
  }

  @Test
  @Order(3)
  void aFeatureSwitchedOffDisablesItsButtonAndLeavesItsPageAndComesBack() throws Exception {
    VerticalMenuButton button = SideProgram.menu().buttons[12];
    BrowseSearchTest.run(button::doClick);
    assertTrue(ViewManager.isCurrentView(ViewManager.settingsView));
    SideProgram.onEdt(() -> {
      Feature.COLLECTIONS.setSupported(false);
      return null;
    });
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.homeView));
    assertFalse(button.isEnabled());
    SideProgram.onEdt(() -> {
      Feature.COLLECTIONS.setSupported(true);
      return null;
    });
    assertTrue(button.isEnabled());
  }

  @Test
  @Order(4)
  void arrowKeysScrollThePage() throws Exception {
    MScroll scroll = ViewManager.getLeftMenu();
    SideProgram.onEdt(() -> {
      ViewManager.showView(ViewManager.errorView);
      return null;
    });
    SideProgram.idle();
    int[] values = SideProgram.onEdt(() -> {
      javax.swing.BoundedRangeModel bar = scroll.getVerticalScrollBar().getModel();
      int before = bar.getValue();
      press(scroll, KeyEvent.VK_DOWN);
      int down = bar.getValue();
      press(scroll, KeyEvent.VK_UP);
      return new int[] {before, down, bar.getValue(), bar.getMaximum() - bar.getExtent()};
    });
    assertTrue(values[3] > 0);
    assertEquals(Math.min(values[0] + 40, values[3]), values[1]);
    assertEquals(values[0], values[2]);
  }

  private static void press(JComponent pOn, int pKey) {
    Object name = pOn.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(pKey, 0));
    pOn.getActionMap().get(name).actionPerformed(null);
  }

  @Test
  @Order(5)
  void theModAsksForAndFillsTheViews() throws Exception {
    ViewManager2 remote = ModServices.getViewManager();
    remote.displayFrame(ViewType.VIEW_SETTINGS);
    SideProgram.idle();
    assertTrue(remote.isCurrent(ViewType.VIEW_SETTINGS));
    assertFalse(remote.isCurrent(ViewType.VIEW_BROWSE));

    remote.displayLeftMenu(ViewType.VIEW_TUTORIALS, 1);
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.errorView));
    assertEquals(1, SideProgram.field(ViewManager.errorView, "mode"));

    remote.setPos(ViewType.VIEW_PLACE_STRUCTURE, new Pos2(4, 70, -9), 3);
    assertEquals(new Pos2(4, 70, -9), SideProgram.field(ViewManager.recentView, "position"));
    assertEquals(3, SideProgram.field(ViewManager.recentView, "selectedRotation"));

    ViewManager.recentView.setPlace((StructureInfo2) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {StructureInfo2.class}, (p, m, a) -> null));
    remote.deinitializeObjects(ViewType.VIEW_PLACE_STRUCTURE);
    assertNull(SideProgram.field(ViewManager.recentView, "place"));

    SideProgram.logIn(0, 64, 0, 0.0F);
    remote.setPosGreen(new Pos2(1, 60, 2));
    SideProgram.idle();
    assertTrue(ViewManager.isCurrentView(ViewManager.creatorView));
    assertEquals("60", ((HintTextField) SideProgram.field(ViewManager.creatorView, "greenPosY")).getText());

    remote.makeNote("A note from the game", "dialog/note/");
    SideProgram.idle();
    BaseDialog note = SideProgram.shown(BaseDialog.class);
    assertTrue(SideProgram.all(note, MTextArea.class).stream().anyMatch(t -> t.getText().equals("A note from the game")));
    SideProgram.onEdt(() -> {
      SideProgram.click(note, "ok");
      return null;
    });
  }

  @Test
  @Order(6)
  void theCloseButtonAsksAndCancelKeepsTheProgram() throws Exception {
    MainWindow window = SideProgram.window();
    SideProgram.onEdt(() -> {
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      return null;
    });
    SideProgram.idle();
    ISMCloseDialog question = SideProgram.shown(ISMCloseDialog.class);
    assertNotNull(question);
    // the window's place and size are kept for the next start
    assertTrue(Settings.mainFrame.getValue().endsWith(",1024,576"), Settings.mainFrame.getValue());
    SideProgram.onEdt(() -> {
      SideProgram.click(question, "warnContinueISM");
      return null;
    });
    SideProgram.idle();
    assertNull(SideProgram.shown(ISMCloseDialog.class));
    assertTrue(window.isShowing());
  }
}
