package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.item.Item;
import net.minecraft.util.Hand;

import org.junit.jupiter.api.Test;

/**
 * Job M3: with "open the window" set to "never", neither the start nor the login opens it; the
 * explorer item in the game does.
 */
class OpenFromExplorerTest {

  @Test
  void theExplorerItemOpensTheWindow() throws Exception {
    SideProgram.start("{\"openWin\":\"never\"}", true);
    SideProgram.logIn(0, 64, 0, 0.0F);
    assertFalse(ServiceLocator.getViewManager().isEditing());

    Item explorer = SideProgram.items.getValues().iterator().next();
    explorer.func_77659_a(SideProgram.player.func_130014_f_(), SideProgram.player, Hand.MAIN_HAND);
    SideProgram.await(() -> ServiceLocator.getViewManager().isEditing());
    SideProgram.idle();
    assertTrue(SideProgram.window().isInitialized());
    assertTrue(ViewManager.isCurrentView(ViewManager.browseView));
  }
}
