/*
 * Client contract to place a box by corner and size, reset it, and read its state.
 */
package unnamed;

public interface BoundingBoxClient extends IInitializable {
    void place(@NotNull IPos pCorner, @NotNull Volumetric pDim) throws IllegalStateException;

    void reset() throws IllegalStateException;

    @NotNull
    State getState();
}
