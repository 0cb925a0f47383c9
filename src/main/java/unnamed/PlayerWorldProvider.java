package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/**
 * interface to provide a {@link PlayerEntity} or a {@link World}
 */
public interface PlayerWorldProvider {

    /**
     * @return the {@link PlayerEntity}
     */
    @NotNull
    PlayerEntity getPlayer();

    @NotNull
    World getWorld();
}
