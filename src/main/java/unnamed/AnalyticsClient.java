/*
 * Forwards analytics events to a remote object obtained over RMI. initialize must run first: it
 * connects through the connector service, looks up the "minecraftAnalytics" binding in the
 * registry and keeps the result as the stub. Every track method then passes its arguments
 * unchanged to the stub method of the same name. Remote failures never reach callers; they go to
 * the lifecycle service's exception handler instead.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class AnalyticsClient implements IInitializable, AnalyticsRemote {
    /**
     * Null until initialize succeeds, and stays null if the connection or the lookup throws; each
     * track method tests it and returns silently, so events sent before initialize or after a
     * failed one are dropped.
     */
    private AnalyticsStub analytics;

    @Override
    public void initialize() {
        try {
            // The connection is made before the lookup; if connect throws, the lookup is skipped
            // and the stub stays null.
            ModServices.getConnector().connect();
            analytics = (AnalyticsStub) ModServices.getRegistry().lookup("minecraftAnalytics");
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        } catch (NotBoundException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }

    @Override
    public void trackItem(@NotNull AnalyticsEvent pTracker, @NotNull AnalyticsDetails pTrackerLabels) {
        if (analytics == null) return;
        try {
            // A RemoteException from this call is reported and swallowed, so the caller carries on
            // as if the event had been sent; the other track methods below follow the same
            // pattern.
            analytics.trackItem(pTracker, pTrackerLabels);
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }

    @Override
    public void trackScanStructure(@NotNull String pName, @NotNull String pFreeText, int pXSize, long pScanTime, long pLoadTime, long pBlockBreakingTime, long pClickedBlockTime) {
        if (analytics == null) return;
        try {
            analytics.trackScanStructure(pName, pFreeText, pXSize, pScanTime, pLoadTime, pBlockBreakingTime, pClickedBlockTime);
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }

    @Override
    public void trackPlaceStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ) {
        if (analytics == null) return;
        try {
            analytics.trackPlaceStructure(pTracking, pX, pY, pZ);
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }

    @Override
    public void trackReposStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ) {
        if (analytics == null) return;
        try {
            analytics.trackReposStructure(pTracking, pX, pY, pZ);
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }

    @Override
    public void trackRemoveStructure(@NotNull StructureInfo3 pTracking, int pX, int pY, int pZ) {
        if (analytics == null) return;
        try {
            analytics.trackRemoveStructure(pTracking, pX, pY, pZ);
        } catch (RemoteException pE) {
            ModServices.getLifecycle().handleException(pE);
        }
    }
}
