/*
 * Maps one block state to another block state.
 */
package unnamed;

import net.minecraft.block.BlockState;

import org.jetbrains.annotations.NotNull;

public interface BlockStateTranslator {

    @NotNull BlockState translate(@NotNull BlockState pState);
}
