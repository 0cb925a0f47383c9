/*
 * Declares the mod-side tracking calls, all with non-null object arguments, inheriting
 * IInitializable; the three structure calls share one shape: the structure's info plus an x, y and
 * z position.
 */
package unnamed;

/**
 * The mod's analytics: forwards each event to the side program.
 */
public interface AnalyticsRemote extends IInitializable {
    void trackItem(@NotNull AnalyticsEvent pTracker, @NotNull AnalyticsDetails pTrackerLabels);

    void trackScanStructure(@NotNull String pName, @NotNull String pFreeText, int pXSize, long pScanTime, long pLoadTime, long pBlockBreakingTime, long pClickedBlockTime);

    void trackPlaceStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ);

    void trackReposStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ);

    void trackRemoveStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ);
}
