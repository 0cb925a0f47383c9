package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The box outlined in the world: its corner (least x, y and z), its size, and whether it is shown.
 */
public class DefaultBoundingBoxHandler implements BoundingBoxHandler {
    @NotNull
    private BoundingBoxState state = BoundingBoxState.NOT_PLACED;
    @Nullable
    private IPos corner;
    @Nullable
    private Volumetric dim;

    @Override
    public void place(@NotNull final IPos pCorner, @NotNull final Volumetric pDim) throws IllegalStateException {
        corner = pCorner;
        dim = pDim;
        state = BoundingBoxState.PLACED;
    }

    @Override
    public void reset() throws IllegalStateException {
        corner = null;
        dim = null;
        state = BoundingBoxState.NOT_PLACED;
    }

    @NotNull
    @Override
    public State getState() {
        return state;
    }
}
