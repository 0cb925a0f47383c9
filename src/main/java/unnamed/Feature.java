/*
 * Tracks for each feature whether it is supported and usable, derives an enabled flag from both,
 * and tells that constant's observers when the flag flips. The three flags start as null, which
 * counts as false, so a feature stays disabled until both setters have been called with true. Each
 * constant holds its own observer map and flags for the life of the program, shared by every
 * caller.
 */
package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public enum Feature implements VoidTypeObservable<FeatureEvent>, Identifiable
{
    BASIC_FEATURE("basicFeature", false),
    PROJECT_LISTS("projectLists", false),
    SCAN_STRUCTURES("scanStructures", true),
    PLACE_STRUCTURES("placeStructures", true),
    REPOSITION_STRUCTURES("repositionStructures", true),
    REMOVE_STRUCTURES("removeStructures", true),
    PLACE_SHAPES("placeShapes", true),
    RECENTLY_PLACED("recentlyPlaced", false),
    STRUCTURES("structures", false),
    COLLECTIONS("collections", false),
    CREATORS("creators", false),
    LOCAL_STRUCTURES("localStructures", false);

    @NotNull
    private final Map<FeatureEvent, Collection<IVoidObserver>>	observers	= new EnumMap<>(FeatureEvent.class);
    @NotNull
    private final String							name;
    @Nullable
    private Boolean								supported	= null;
    @Nullable
    private Boolean								usable		= null;
    @Nullable
    private Boolean								enabled		= null;
    /**
     * Marks the five features that resetStructureFeatures turns off.
     */
    private final boolean							hasStructures;

    public static void resetStructureFeatures()
    {
        for (Feature feature : Feature.values()) {
            if (feature.hasStructures) {
                feature.setUsable(false);
            }
        }
    }

    Feature(@NotNull String pUID, boolean bHasStructures)
    {
        this.name = pUID;
        hasStructures = bHasStructures;
    }

    public boolean isEnabled()
    {
        return enabled == null ? false : enabled.booleanValue();
    }

    public void setSupported(@NotNull Boolean pSupported)
    {
        updateState(pSupported, usable);
    }

    public void setUsable(@NotNull Boolean pUsable)
    {
        updateState(supported, pUsable);
    }

    private void updateState(@Nullable Boolean pSupported, @Nullable Boolean pUsable)
    {
        // Example: supported true and usable null gives false; a later setUsable(true) gives true
        // and fires FEATURE_ENABLED.
        boolean bNowEnabled = pSupported != null && pUsable != null && pSupported.booleanValue() && pUsable.booleanValue();
        boolean bWasEnabled = enabled != null && enabled.booleanValue();
        usable = pUsable;
        supported = pSupported;
        // Only a change fires an event; a null enabled flag counts as false, so an update that
        // leaves a never-enabled feature disabled fires nothing and leaves enabled null.
        if (bNowEnabled != bWasEnabled) {
            enabled = bNowEnabled;
            notifyObservers(bNowEnabled ? FeatureEvent.FEATURE_ENABLED : FeatureEvent.FEATURE_DISABLED);
        }
    }

    @NotNull
    @Override
    public String getUID()
    {
        return name;
    }

    @NotNull
    @Override
    public Map<FeatureEvent, Collection<IVoidObserver>> getObservers()
    {
        return observers;
    }
}
