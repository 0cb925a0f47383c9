/*
 * Wraps a Forge player-logout event as a PlayerWorldProvider, so observers get the player and
 * world without handling the Forge type.
 */
package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent;

import org.jetbrains.annotations.NotNull;

class LoggedOutEvent implements PlayerWorldProvider {
    final PlayerLoggedOutEvent event;
    final LoggedOutListener listener;

    LoggedOutEvent(LoggedOutListener listener, PlayerLoggedOutEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public @NotNull PlayerEntity getPlayer() {
        return event.getPlayer();
    }

    @Override
    public @NotNull World getWorld() {
        // Reads the player's world field directly, while LoggedInEvent calls a method; both take
        // the world from the event's player.
        return event.getPlayer().field_70170_p;
    }
}
