package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job M2: with "open the window" set to "when entering a world", the program starts without a
 * window and opens it on login, with the player's position and direction in the place page.
 */
class OpenOnLoginTest {

  @Test
  void theWindowOpensOnLoginWithThePlayersPositionInThePlacePage() throws Exception {
    SideProgram.start("{\"openWin\":\"world\"}", true);
    assertFalse(ServiceLocator.getViewManager().isEditing());

    SideProgram.logIn(10, 64, -3, 180.0F);
    SideProgram.await(() -> ServiceLocator.getViewManager().isEditing());
    assertTrue(SideProgram.window().isShowing());
    assertTrue(ViewManager.isCurrentView(ViewManager.browseView));
    assertEquals(new Pos2(10, 64, -3), SideProgram.field(ViewManager.placeView, "position"));
    // yaw 180 faces north, the rotation combo's entry 3
    assertEquals(3, SideProgram.field(ViewManager.placeView, "selectedRotation"));
  }
}
