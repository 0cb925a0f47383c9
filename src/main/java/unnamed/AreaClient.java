/*
 * Client-side contract to place an area by two corners, reset it, and read its corners and size.
 */
package unnamed;

public interface AreaClient extends IInitializable {
    void place(@NotNull IPos pPosGreen, @NotNull IPos pPosRed);

    void reset();

    @Nullable
    IPos getPos1();

    @Nullable
    IPos getPos2();

    @NotNull
    Volumetric getDim();
}
