package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Serializable progress view. getStates may hold several states at once, or none.
 */
public interface IPlaceStructureProgress extends Serializable {

    /**
     * @param pState State to check.
     * @return <b>true</b> if the list contains the given {@code pState}, <b>false</b> IF not.
     */
    default boolean containsState(@NotNull final PlaceStructureState pState) {
        // Linear scan using identity, which is exact for enum constants. An empty array yields
        // false.
        for (final PlaceStructureState next : getStates()) {
            if (next == pState) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    PlaceStructureState[] getStates();

    int getBlocks();

    int getChunks();

    int getLights();

    int getEntities();

    int getPlaced();

    int getFailed();

    int getSkipped();

    int getUpdates();
}
