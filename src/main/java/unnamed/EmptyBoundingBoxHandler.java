package unnamed;

/**
 * Does nothing. Place and reset never throw, and getState reports no box placed.
 */
public class EmptyBoundingBoxHandler implements BoundingBoxHandler {
    @Override
    public void place(@NotNull final IPos pCorner, @NotNull final Volumetric pDim) throws IllegalStateException {
    }

    @Override
    public void reset() throws IllegalStateException {
    }

    @NotNull
    @Override
    public State getState() {
        return BoundingBoxState.NOT_PLACED;
    }
}
