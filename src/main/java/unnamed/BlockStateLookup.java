/*
 * Supplies the block state found at an x/y coordinate pair.
 */
package unnamed;

import net.minecraft.block.BlockState;

import org.jetbrains.annotations.NotNull;

public interface BlockStateLookup {

    @NotNull BlockState getStateAt(int pX, int pY);
}
