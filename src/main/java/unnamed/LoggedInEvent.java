/*
 * Wraps a Forge player-login event as a PlayerWorldProvider, so observers get the player and world
 * without handling the Forge type.
 */
package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;

import org.jetbrains.annotations.NotNull;

class LoggedInEvent implements PlayerWorldProvider {
    final PlayerLoggedInEvent event;
    final LoggedInListener listener;

    LoggedInEvent(LoggedInListener listener, PlayerLoggedInEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public @NotNull PlayerEntity getPlayer() {
        return event.getPlayer();
    }

    @Override
    public @NotNull World getWorld() {
        // The world is taken from the event's player, so it always matches that player.
        return getPlayer().func_130014_f_();
    }
}
