/*
 * Forge event-bus subscriber that wraps each player-logout event and passes it to the core's
 * LOGGED_OUT observers.
 */
package unnamed;

import de.dravonor.ism.ISMMain;

import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

public class LoggedOutListener {
    @SubscribeEvent
    public void onPlayerLoggedOut(@NotNull PlayerLoggedOutEvent pEvent) {
        LoggedOutEvent event = new LoggedOutEvent(this, pEvent);
        ISMMain.getCore().notifyObservers(LoggedEventType.LOGGED_OUT, event);
    }
}
