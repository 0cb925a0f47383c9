package unnamed;

import net.minecraft.block.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies an array of block states. It is also Initializable, like other components.
 */
public interface BlockStateSource extends Initializable {

    @NotNull BlockState[] getStates();
}
