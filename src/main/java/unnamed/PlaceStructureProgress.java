/*
 * Holds a placement's states as an array and eight counters, all fixed at construction and only
 * read through the IPlaceStructureProgress getters.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Snapshot of a placement's states and counters, sent to the side program.
 */
public class PlaceStructureProgress implements IPlaceStructureProgress {
    @NotNull
    private final PlaceStructureState[] states;
    private final int blocks;
    private final int chunks;
    private final int lights;
    private final int entities;
    private final int placed;
    private final int failed;
    private final int skipped;
    private final int updates;

    public PlaceStructureProgress(@NotNull final Set<PlaceStructureState> pStates, final int pBlocks, final int pChunks, final int pLights, final int pEntities, final int pPlaced, final int pFailed, final int pSkipped, final int pUpdates) {
        // toArray with a zero-length array allocates one of the set's size, so the array follows
        // the set's iteration order and an empty set gives an empty array.
        states = pStates.toArray(new PlaceStructureState[0]);
        blocks = pBlocks;
        chunks = pChunks;
        lights = pLights;
        entities = pEntities;
        placed = pPlaced;
        failed = pFailed;
        skipped = pSkipped;
        updates = pUpdates;
    }

    @Override
    @NotNull
    public PlaceStructureState[] getStates() {
        // Returns the array made in the constructor, not a new copy per call.
        return states;
    }

    @Override
    public int getBlocks() {
        return blocks;
    }

    @Override
    public int getChunks() {
        return chunks;
    }

    @Override
    public int getLights() {
        return lights;
    }

    @Override
    public int getEntities() {
        return entities;
    }

    @Override
    public int getPlaced() {
        return placed;
    }

    @Override
    public int getFailed() {
        return failed;
    }

    @Override
    public int getSkipped() {
        return skipped;
    }

    @Override
    public int getUpdates() {
        return updates;
    }
}
