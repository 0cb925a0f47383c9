package unnamed;

import java.rmi.RemoteException;

/**
 * The side program's analytics as the mod reaches it over RMI.
 */
public interface AnalyticsStub extends RemoteService {
  /**
   * Registry key. Binding and lookup must both use this name.
   */
  String NAME = "minecraftAnalytics"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  void trackItem(@NotNull AnalyticsEvent pItemTracker, @NotNull AnalyticsDetails pItemTrackerLabel) throws RemoteException;

  void trackScanStructure(@NotNull String pName, @NotNull String pFreeText, int pSuccessfulScans, long pTimeDetectionsAvg,
                          long pTimeDetectionsMax, long pTimeBlockScansAvg, long pTimeBlockScansMax) throws RemoteException;

  void trackPlaceStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) throws RemoteException;

  void trackReposStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) throws RemoteException;

  void trackRemoveStructure(@NotNull StructureInfo3 pTracking, int pInitialX, int pInitialY, int pInitialZ) throws RemoteException;
}
