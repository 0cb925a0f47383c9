package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * forwards the tracking calls to the static event helpers
 */
public class TrackerEvents implements AnalyticsStub
{
	/**
	 * @see ItemEvents#trackItem(AnalyticsEvent, AnalyticsDetails)
	 */
	@Override
	public
	void trackItem(@NotNull AnalyticsEvent pItemTracker, @NotNull AnalyticsDetails pItemTrackerLabel)
	{
		// Each method passes its arguments through unchanged. This lets callers depend on
		// AnalyticsStub rather than on the static helpers.
		ItemEvents.trackItem(pItemTracker, pItemTrackerLabel);
	}
	
	/**
	 * @see ScanEvents#trackScanStructure(String, String, int, long, long, long, long)
	 */
	@Override
	public
	void trackScanStructure(@NotNull String pName,
							@NotNull String pFreeText,
							int pSuccessfulScans,
							long pTimeDetectionsAvg,
							long pTimeDetectionsMax,
							long pTimeBlockScansAvg,
							long pTimeBlockScansMax)
	{
		ScanEvents.trackScanStructure(pName, pFreeText, pSuccessfulScans, pTimeDetectionsAvg, pTimeDetectionsMax, pTimeBlockScansAvg, pTimeBlockScansMax);
	}
	
	/**
	 * @see StructureEvents#trackPlaceStructure(StructureInfo3, int, int, int)
	 */
	@Override
	public
	void trackPlaceStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ)
	{
		// Place, reposition and remove events all pass the same tracking info and initial
		// coordinates.
		StructureEvents.trackPlaceStructure(pTracking, pInitialX, pInitialY, pInitialZ);
	}
	
	/**
	 * @see StructureEvents#trackReposStructure(StructureInfo3, int, int, int)
	 */
	@Override
	public
	void trackReposStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ)
	{
		StructureEvents.trackReposStructure(pTracking, pInitialX, pInitialY, pInitialZ);
	}
	
	/**
	 * @see StructureEvents#trackRemoveStructure(StructureInfo3, int, int, int)
	 */
	@Override
	public
	void trackRemoveStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ)
	{
		StructureEvents.trackRemoveStructure(pTracking, pInitialX, pInitialY, pInitialZ);
	}
}
