/*
 * Forge event-bus subscriber that wraps each player-login event and passes it to the core's
 * LOGGED_IN observers.
 */
package unnamed;

import de.dravonor.ism.ISMMain;

import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

public class LoggedInListener {
    @SubscribeEvent
    public void onPlayerLoggedIn(@NotNull PlayerLoggedInEvent pEvent) {
        // The listener passes itself in, so the wrapper records its source.
        LoggedInEvent event = new LoggedInEvent(this, pEvent);
        ISMMain.getCore().notifyObservers(LoggedEventType.LOGGED_IN, event);
    }
}
