/*
 * Holds the player, the world data and an active flag, all pushed in through the setters, and
 * answers queries from them. The player-based queries throw IllegalStateException until setPlayer
 * is given a non-null player. getWorldInfo does the same until setWorld is given a world. Passing
 * null to either setter returns it to that state.
 */
package unnamed;

import java.io.File;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.storage.FolderName;

public class PlayerWorldInfo implements LocalWorldInfo {
    @Nullable
    private PlayerEntity player;

    @Nullable
    private WorldInfo worldInfo;

    private boolean active;

    public PlayerWorldInfo() {
    }

    /**
     * Steps a direction index by one and wraps 3 to 0, so inputs from 0 to 3 stay in 0 to 3.
     */
    private static int nextDirection(final int pDirIndex) {
        return (pDirIndex + 1) % 4;
    }

    @Override
    @NotNull
    public WorldInfo getWorldInfo() throws IllegalStateException {
        if (worldInfo == null) {
            throw new IllegalStateException();
        }
        return worldInfo;
    }

    @Override
    @NotNull
    public IPos getPlayerPos() throws IllegalStateException {
        if (player == null) {
            throw new IllegalStateException();
        }

        // Subtracting 0.5 before Math.round gives the floor of each value: 3.7 gives 3, 3.0 gives
        // 3, and -0.2 gives -1.
        final int x = (int) Math.round(player.func_226277_ct_() - 0.5D);
        final int y = (int) Math.round(player.func_226278_cu_() - 0.5D);
        final int z = (int) Math.round(player.func_226281_cx_() - 0.5D);

        return new Pos2(x, y, z);
    }

    @Override
    public int getDirection() throws IllegalStateException {
        if (player == null) {
            throw new IllegalStateException();
        }
        // The value is scaled so that 90 units make one step and shifted by half a step before the
        // helper call. The final & 3 keeps the result in 0 to 3.
        return MathHelper.func_76128_c((double) (player.field_70177_z * 4.0D / 360.0D) + 0.5D) & 3;
    }

    @Override
    public int getRotatedDirection() throws IllegalStateException {
        return nextDirection(getDirection());
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isInactive() {
        return !active;
    }

    public void setWorld(@Nullable final World pWorld) {
        if (pWorld == null) {
            worldInfo = null;
        } else {
            worldInfo = new SimpleWorldInfo(pWorld.func_73046_m().func_240776_a_(FolderName.field_237253_i_).toFile(), pWorld.func_72905_C());
        }
    }

    public void setPlayer(@Nullable final PlayerEntity pPlayer) {
        player = pPlayer;
    }

    public void setActive(final boolean pActive) {
        active = pActive;
    }
}
