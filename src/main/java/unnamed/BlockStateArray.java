/*
 * Stores block states in a flat array read by column; the translator constructor converts each
 * state of the side proxy's list, keeping its order.
 */
package unnamed;

import de.dravonor.ism.ISMMain;

import net.minecraft.block.BlockState;

public class BlockStateArray implements BlockStateLookup {
	public static final BlockStateArray EMPTY = new BlockStateArray(0);
	@NotNull
	private final BlockState[] states;

	public BlockStateArray(int pSize) {
		states = new BlockState[pSize];
	}

	public BlockStateArray(@NotNull BlockStateTranslator pSource) {
		BlockState[] usedStates = ISMMain.getSideProxy().getStates();
		states = new BlockState[usedStates.length];
		for (int i = 0; i < usedStates.length; i++) {
			states[i] = pSource.translate(usedStates[i]);
		}
	}

	@Override
	@NotNull
	public BlockState getStateAt(int pX, int pZ) {
		// x fills the high bits and z the low four: x=2, z=3 reads index 35.
		return states[pX << 4 | pZ];
	}
}
