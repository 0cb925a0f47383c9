package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Turns a player into the block position the player stands in.
 */
public final class PlayerAdapter {
    private PlayerAdapter() { }

    @NotNull
    public static IPos wrap(@NotNull PlayerEntity pPlayer) {
        return new Pos2(MathHelper.func_76128_c(pPlayer.func_226277_ct_()), MathHelper.func_76128_c(pPlayer.func_226278_cu_()),
                MathHelper.func_76128_c(pPlayer.func_226281_cx_()));
    }
}
