package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.rmi.server.UnicastRemoteObject;

import org.junit.jupiter.api.Test;

/**
 * Job M12: when the game goes away while the window is shown, the program asks; keeping it open
 * with "remember" stores that choice and switches the world pages off.
 */
class GameClosedTest {

  @Test
  void theProgramAsksWhenTheGameClosesAndCanStayOpen() throws Exception {
    SideProgram.start(null, true);
    SideProgram.logIn(0, 64, 0, 0.0F);
    assertTrue(Feature.PLACE_STRUCTURES.isEnabled());

    // the game's process ends: its side state answers no more
    UnicastRemoteObject.unexportObject(ModServices.getInputHandler(), true);
    SideProgram.await(() -> SideProgram.shown(MCClosedDialog.class) != null);
    MCClosedDialog question = SideProgram.shown(MCClosedDialog.class);
    BrowseSearchTest.run(() -> {
      SideProgram.all(question, MSwitcher.class).get(0).doClick();
      SideProgram.click(question, "continueISM");
    });
    assertFalse(question.isShowing());
    assertTrue(SideProgram.window().isShowing());
    assertEquals("keepISMOpen", Settings.minecraftClosed.getValue());
    assertFalse(Feature.PLACE_STRUCTURES.isEnabled());
    assertFalse(SideProgram.menu().buttons[6].isEnabled());
    assertNotNull(ServiceLocator.getStorageUnit());
  }
}
