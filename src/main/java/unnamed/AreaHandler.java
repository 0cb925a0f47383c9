package unnamed;

/**
 * Local area operations. Corners are nullable: setPos1 and setPos2 accept null, and the getters
 * may return it.
 */
public interface AreaHandler {
    void place(@NotNull IPos pPos1, @NotNull IPos pPos2);

    /**
     * adds a single marker
     */
    void addMarker(@NotNull IPos pos);

    /**
     * removes a single marker
     */
    void removeMarker(@NotNull IPos pos);

    void reset();

    /**
     * removes all markers
     */
    void clearMarkers();

    void onStart();

    void onStop();

    @Nullable
    IPos getPos1();

    void setPos1(@Nullable IPos pPos1);

    @Nullable
    IPos getPos2();

    void setPos2(@Nullable IPos pPos2);

    @NotNull
    Volumetric getDim();
}
