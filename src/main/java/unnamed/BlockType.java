/*
 * Describes one block kind by a derived identifier and four callbacks: player destruction,
 * explosion destruction, activation and placement. The UniqueObject overrides return these. The
 * one-argument constructor fills every callback with the shared no-op EMPTY, so callers can run
 * any returned Runnable without a null check.
 */
package unnamed;

public class BlockType implements UniqueObject {

    /**
     * One no-op instance, shared by every BlockType built without callbacks.
     */
    public static final Runnable EMPTY = () -> {};

    @NotNull
    private final Runnable onPlayerDestroy;
    @NotNull
    private final Runnable onExplosionDestroy;
    @NotNull
    private final Runnable onBlockActivated;
    @NotNull
    private final Runnable onBlockPlacedBy;
    @NotNull
    private final String rawName;

    public BlockType(@NotNull String pRawName) {
        this(pRawName, EMPTY, EMPTY, EMPTY, EMPTY);
    }

    public BlockType(@NotNull String pRawName, @NotNull Runnable pOnPlayerDestroy,
            @NotNull Runnable pOnExplosionDestroy, @NotNull Runnable pOnBlockActivated,
            @NotNull Runnable pOnBlockPlacedBy) {
        onPlayerDestroy = pOnPlayerDestroy;
        onExplosionDestroy = pOnExplosionDestroy;
        onBlockActivated = pOnBlockActivated;
        onBlockPlacedBy = pOnBlockPlacedBy;
        // Only the derived name is stored, so getUID never returns pRawName itself; "Stone"
        // becomes "block_stone".
        rawName = toBlockName(pRawName);
    }

    @NotNull
    private static String toBlockName(@NotNull String pRawName) {
        return "block_" + pRawName.toLowerCase();
    }

    @Override
    @NotNull
    public Runnable onPlayerDestroy() {
        return onPlayerDestroy;
    }

    @Override
    @NotNull
    public Runnable onExplosionDestroy() {
        return onExplosionDestroy;
    }

    @Override
    @NotNull
    public Runnable onBlockActivated() {
        return onBlockActivated;
    }

    @Override
    @NotNull
    public Runnable onBlockPlacedBy() {
        return onBlockPlacedBy;
    }

    @NotNull
    @Override
    public String getUID() {
        return rawName;
    }
}
