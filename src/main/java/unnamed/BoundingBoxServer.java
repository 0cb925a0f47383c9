/*
 * Server side of the bounding box service. place and reset are passed to the renderer from
 * ModServices. Each of the two state queries compares the renderer's current state with one
 * BoundingBoxState constant.
 */
package unnamed;

public class BoundingBoxServer implements BoundingBoxRemote {
    @Override
    public void place(@NotNull final IPos pCorner, @NotNull final Volumetric pDim) throws IllegalStateException {
        ModServices.getRenderer().place(pCorner, pDim);
    }

    @Override
    public void reset() throws IllegalStateException {
        ModServices.getRenderer().reset();
    }

    @Override
    public boolean isPlaced() {
        return ModServices.getRenderer().getState() == BoundingBoxState.PLACED;
    }

    @Override
    public boolean isNotPlaced() {
        return ModServices.getRenderer().getState() == BoundingBoxState.NOT_PLACED;
    }

}
