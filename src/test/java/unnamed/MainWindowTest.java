package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.AbstractButton;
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

  static <T extends Window> T shown(Class<T> pType) {
    return Arrays.stream(Window.getWindows()).filter(w -> pType.isInstance(w) && w.isShowing()).map(pType::cast)
        .findFirst().orElse(null);
  }

  static void click(Container pIn, String pTitleKey) {
    for (Component c : pIn.getComponents()) {
      if (c instanceof MButton && pTitleKey.equals(((MButton) c).getTitleKey())) {
        ((AbstractButton) c).doClick();
        return;
      }
      if (c instanceof Container) {
        click((Container) c, pTitleKey);
      }
    }
  }

  static Object field(Object pOwner, String pName) throws Exception {
    Field f = pOwner.getClass().getDeclaredField(pName);
    f.setAccessible(true);
    return f.get(pOwner);
  }

  @Test
  @Order(1)
  void theWindowOpensOnBrowseAndAsksOnceForConsent() throws Exception {
    MainWindow window = SideProgram.window();
    assertTrue(window.isShowing());
    assertEquals("Structures", window.getTitle());
    assertEquals(new Dimension(1024, 576), window.getSize());
    assertTrue(ViewManager.isCurrentView(ViewManager.homeView));

    AnalyticsNoteView consent = shown(AnalyticsNoteView.class);
    assertNotNull(consent);
    SideProgram.onEdt(() -> {
      click(consent, "psInfo");
      return null;
    });
    SideProgram.idle();
    assertNull(shown(AnalyticsNoteView.class));
    assertTrue(AnalyticsSettings.consentSetting.getValue());
    // asked for again (explorer item, login): the window comes to front without a question
    ServiceLocator.getViewManager().refresh();
    SideProgram.idle();
    assertNull(shown(AnalyticsNoteView.class));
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
        menu.buttons[i].doClick();
        SideProgram.idle();
        assertTrue(ViewManager.isCurrentView(page), page.getURI());
      }
    }
    SideProgram.onEdt(() -> {
      menu.searchField.setText("house");
      menu.searchField.dispatchEvent(new KeyEvent(menu.searchField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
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
    button.doClick();
    SideProgram.idle();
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
    assertEquals(1, field(ViewManager.errorView, "mode"));

    remote.setPos(ViewType.VIEW_PLACE_STRUCTURE, new Pos2(4, 70, -9), 3);
    assertEquals(new Pos2(4, 70, -9), field(ViewManager.recentView, "position"));
    assertEquals(3, field(ViewManager.recentView, "selectedRotation"));

    ViewManager.recentView.setPlace((StructureInfo2) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {StructureInfo2.class}, (p, m, a) -> null));
    remote.deinitializeObjects(ViewType.VIEW_PLACE_STRUCTURE);
    assertNull(field(ViewManager.recentView, "place"));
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
    ISMCloseDialog question = shown(ISMCloseDialog.class);
    assertNotNull(question);
    SideProgram.onEdt(() -> {
      click(question, "warnContinueISM");
      return null;
    });
    SideProgram.idle();
    assertNull(shown(ISMCloseDialog.class));
    assertTrue(window.isShowing());
  }
}
