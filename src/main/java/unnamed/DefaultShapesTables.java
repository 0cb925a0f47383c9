package unnamed;

/**
 * The shapes the mod builds, by name, and the largest size each accepts.
 */
public class DefaultShapesTables implements ShapesTablesRemote {
    @Override
    public @NotNull String[] getTableNames() {
        return DefaultPlaceShapes.SHAPES.clone();
    }

    @Override
    public int getTableSize(final int pTableIndex) {
        return DefaultPlaceShapes.MAX_SIZES[pTableIndex];
    }
}
