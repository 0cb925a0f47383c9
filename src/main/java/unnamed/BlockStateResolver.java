/*
 * Resolves a PropertyName to the block state it names.
 */
package unnamed;

import net.minecraft.block.BlockState;

import org.jetbrains.annotations.NotNull;

public interface BlockStateResolver {

    @NotNull BlockState resolve(@NotNull PropertyName pData);
}
