package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Several states can be held at once, for example UPDATING_LIGHTS and UPDATING_CHUNKS during an
 * extended placement.
 */
public enum PlaceStructureState implements Serializable, StringUid {
    NOT_STARTED("notStarted"),
    READING_STRUCTURE("readingStructure"),
    REMOVING_BOUNDING_BOX("removingBoundingBox"),
    CREATING_BACKUP("creatingBackup"),
    PLACING_BLOCKS("placingBlocks"),
    UPDATING_LIGHTS("updatingLights"),
    UPDATING_CHUNKS("updatingChunks"),
    ADDING_ENTITIES("addingEntities"),
    FINISHED("finished");

    /**
     * Variable identifying this enum.
     */
    @NotNull
    private final String mUID;

    /**
     * @param pUID Id of the enum.
     */
    PlaceStructureState(@NotNull final String pUID) {
        mUID = pUID;
    }

    @Override
    public String toString() {
        // The UID is wrapped in a descriptive form here. Use getUID for the bare identifier.
        return "EPlaceStructureState{" + "mUID='" + mUID + '\'' +
                '}';
    }

    /**
     * @return Id of this specific instance of the enum.
     */
    @Override
    @NotNull
    public String getUID() {
        return mUID;
    }
}
