/*
 * Maps an x, y, z triple to a block position.
 */
package unnamed;

import net.minecraft.util.math.BlockPos;

import org.jetbrains.annotations.NotNull;

public interface PosTranslator {

    @NotNull BlockPos translate(int pX, int pY, int pZ);
}
