/*
 * State machine over BoundingBoxState that can place a box and reset it.
 */
package unnamed;

public interface BoundingBoxHandler extends StateMachine<BoundingBoxState> {
    void place(@NotNull IPos pCorner, @NotNull Volumetric pDim) throws IllegalStateException;

    void reset() throws IllegalStateException;
}
