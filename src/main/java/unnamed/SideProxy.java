/*
 * Initializable service that supplies an array of block states.
 */
package unnamed;

import net.minecraft.block.BlockState;

import org.jetbrains.annotations.NotNull;

public interface SideProxy extends IInitializable {

    @NotNull BlockState[] getStates();
}
