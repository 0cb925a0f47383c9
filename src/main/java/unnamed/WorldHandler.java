package unnamed;

import net.minecraft.world.World;

/**
 * Holds the world of the logged-in player, on which the world services work.
 */
public final class WorldHandler {
    @Nullable
    private static World world;

    private WorldHandler() { }

    public static void updateWorld(@Nullable World pWorld) {
        world = pWorld;
    }

    @Nullable
    public static World getWorld() {
        return world;
    }
}
