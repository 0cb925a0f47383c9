package unnamed;

/**
 * Area handler that does nothing. Every mutator ignores its arguments, both corner getters
 * return null, and the size is zero.
 */
public class EmptyAreaHandler implements AreaHandler {
    @Override
    public void place(@NotNull final IPos pPos1, @NotNull final IPos pPos2) {
    }

    @Override
    public void addMarker(@NotNull final IPos pos) {
    }

    @Override
    public void removeMarker(@NotNull final IPos pos) {
    }

    /**
     * Reset and the marker calls keep no state, so repeating them changes nothing.
     */
    @Override
    public void reset() {
    }

    @Override
    public void clearMarkers() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    @Nullable
    public IPos getPos1() {
        return null;
    }

    @Override
    public void setPos1(@Nullable final IPos pPos1) {
    }

    @Override
    @Nullable
    public IPos getPos2() {
        return null;
    }

    @Override
    public void setPos2(@Nullable final IPos pPos2) {
    }

    @Override
    @NotNull
    public Volumetric getDim() {
        return Dimension2.ZERO;
    }
}
