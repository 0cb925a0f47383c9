package unnamed;

/**
 * Server side of "boundingBox". The remote interface exposes booleans, so both queries compare the
 * handler state with the enum constants.
 */
public class BoundingBoxServer implements BoundingBoxRemote {
    @Override
    public void place(@NotNull final IPos pCorner, @NotNull final Volumetric pDim) throws IllegalStateException {
        ServerContext.getBoundingBox().place(pCorner, pDim);
    }

    @Override
    public void reset() throws IllegalStateException {
        ServerContext.getBoundingBox().reset();
    }

    @Override
    public boolean isPlaced() {
        return ServerContext.getBoundingBox().getState() == BoundingBoxState.PLACED;
    }

    @Override
    public boolean isNotPlaced() {
        return ServerContext.getBoundingBox().getState() == BoundingBoxState.NOT_PLACED;
    }

}
