/*
 * Holds the program's services in static fields that anyone can reach through static getters.
 * Three init methods build the concrete managers. registry, entryStore, projectListener,
 * worldInfoManager, connector and startupManager are filled only by their setters and stay null
 * until then. clearManagers drops the startup manager and everything built by initManagersA and
 * initManagersB. StartupTasks calls the three init methods in order from its static initializer,
 * and a few setters let startup replace services afterwards.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import org.jetbrains.annotations.ApiStatus;

public final class ServiceLocator {

    /**
     * Null until setRegistry is called; closeSession and the exports in StartupTasks read it from
     * here.
     */
    private static Registry registry;
    private static SideState sideState;
    private static ProjectList3 projectList;
    private static LocalStorage localStorage;
    private static FavoriteStore favoriteStore;
    private static ScanCreators scanCreators;
    private static StorageApi storageUnit;
    private static Toggleable updateManager;
    private static ProjectListProvider projectListProvider;
    /**
     * Set only through setEntryStore; the analytics startup task fills it with the analytics stub
     * holder.
     */
    private static EntryStore entryStore;
    private static GameLogger gameLogger;
    private static ProjectListener projectListener;
    private static ILoggedManager loggedManager;
    /**
     * Starts as the same object as mainViewManager; setVersionHolder can later point it elsewhere
     * without touching mainViewManager.
     */
    private static IVersionHolder versionHolder;
    private static StructureView viewManager;
    private static DataSet mainViewManager;
    /**
     * Set only through setStartupManager, and cleared again by clearManagers.
     */
    private static StartupManager startupManager;
    /**
     * Set only through setConnector; no init method touches it.
     */
    private static LoaderServer connector;
    private static BoundingBoxClient boundingBoxClient;
    private static PlaceStructureService placeStructure;
    private static ReposStructureService reposStructureService;
    private static RemoveStructureService removeStructureService;
    private static AreaClient areaClient;
    private static ScanStructureService scanStructureService;
    private static PlaceShapes placeShapes;
    private static ShapesTables shapesTables;
    private static WorldInfoManagerApi worldInfoManagerApi;
    private static Lifecycle reposStructureManager;
    private static McSideRemote placeStructureManager;
    private static Connector worldInfoManager;
    private static RemoteLogger remoteLogger;
    private static ILoggedManagerRemote loggedManagerRemote;
    private static AnalyticsStub analyticsStub;
    private static RemoteViewManager remoteViewManager;
    private static RemoteSettings remoteSettings;

    private ServiceLocator() {}

    /**
     * Each call replaces every core manager with a fresh instance, so a second call drops whatever
     * state the first set held.
     */
    public static void initCoreManagers() {
        sideState = new MCSideState();
        projectList = new PlacedManager();
        localStorage = new LocalManager();
        favoriteStore = new FavoriteManager();
        scanCreators = new ScanCreatorManager();
        storageUnit = new StorageManager();
        updateManager = new UpdateManager();
        projectListProvider = new ProjectListLoader();
        gameLogger = new FileLogger();
        loggedManager = new LoggedManager();
        viewManager = new StructureViewImpl();
        mainViewManager = new ConfigManager();
        // Must follow the mainViewManager assignment, or it would copy null; the ConfigManager
        // then serves as both the DataSet and the IVersionHolder.
        versionHolder = mainViewManager;
    }

    /**
     * Builds the client-side structure and shape services; StartupTasks wraps each result in its
     * own LazyInit when that class initializes.
     */
    public static void initManagersA() {
        boundingBoxClient = new BoundingBoxWrapper();
        placeStructure = new PlaceStructureWrapper();
        reposStructureService = new ReposStructureWrapper();
        removeStructureService = new RemoveStructureWrapper();
        areaClient = new AreaWrapper();
        scanStructureService = new ScanStructureWrapper();
        placeShapes = new PlaceShapesWrapper();
        shapesTables = new ShapesTablesImpl();
        worldInfoManagerApi = new WorldInfoManagerWrapper();
        reposStructureManager = new LifecycleImpl();
    }

    /**
     * Builds the objects that StartupTasks passes, one each, to a LazyExport together with the
     * registry.
     */
    public static void initManagersB() {
        placeStructureManager = new McSideRemoteImpl();
        remoteLogger = new ServerLogger();
        loggedManagerRemote = new LoggedManagerRemoteImpl();
        analyticsStub = new TrackerEvents();
        remoteViewManager = new ViewManagerServer();
        remoteSettings = new LocalSettings();
    }

    /**
     * Resets startupManager and everything from initManagersA and initManagersB. Core managers,
     * registry, entryStore, projectListener, worldInfoManager and versionHolder stay set. After
     * this, startupManager comes back only through setStartupManager.
     */
    public static void clearManagers() {
        // Objects already handed out, such as those captured by StartupTasks tasks, keep their
        // references; only later getter calls see null.
        startupManager = null;
        boundingBoxClient = null;
        placeStructure = null;
        reposStructureService = null;
        removeStructureService = null;
        areaClient = null;
        scanStructureService = null;
        placeShapes = null;
        shapesTables = null;
        worldInfoManagerApi = null;
        reposStructureManager = null;
        placeStructureManager = null;
        remoteLogger = null;
        loggedManagerRemote = null;
        analyticsStub = null;
        remoteViewManager = null;
        remoteSettings = null;
    }

    public static Registry getRegistry() {
        return registry;
    }

    public static void setRegistry(Registry pRegistry) {
        // StartupTasks copies the registry into its exports when that class initializes, so a call
        // made after that point does not reach them.
        registry = pRegistry;
    }

    /**
     * Tells the mod that this side is closing ("ismSideState".closeIsm). A failure is only logged,
     * as the program ends right after.
     */
    public static void closeSession() {
        // registry must be set before this runs. The lookup result is cast to IsmSideRemote, and
        // only RemoteException and NotBoundException are caught and logged.
        try {
            ((IsmSideRemote) registry.lookup(IsmSideRemote.REMOTE_NAME)).closeIsm();
        } catch (RemoteException | NotBoundException e) {
            gameLogger.log(e);
        }
    }

    public static SideState getSideState() {
        return sideState;
    }

    public static ProjectList3 getProjectList() {
        return projectList;
    }

    public static LocalStorage getLocalStorage() {
        return localStorage;
    }

    public static FavoriteStore getFavoriteStore() {
        return favoriteStore;
    }

    public static ScanCreators getScanCreators() {
        return scanCreators;
    }

    public static StorageApi getStorageUnit() {
        return storageUnit;
    }

    public static Toggleable getUpdateManager() {
        return updateManager;
    }

    public static ProjectListProvider getProjectListProvider() {
        return projectListProvider;
    }

    public static EntryStore getEntryStore() {
        return entryStore;
    }

    public static void setEntryStore(EntryStore pEntryStore) {
        entryStore = pEntryStore;
    }

    /**
     * Returns the logger built by initCoreManagers; the logger task in StartupTasks wraps this
     * same object.
     */
    public static GameLogger getLogger() {
        return gameLogger;
    }

    public static ProjectListener getProjectListener() {
        return projectListener;
    }

    public static void setProjectListener(ProjectListener pProjectListener) {
        projectListener = pProjectListener;
    }

    public static ILoggedManager getLoggedManager() {
        return loggedManager;
    }

    public static IVersionHolder getVersionHolder() {
        return versionHolder;
    }

    public static void setVersionHolder(IVersionHolder pVersionHolder) {
        versionHolder = pVersionHolder;
    }

    public static StartupManager getStartupManager() {
        return startupManager;
    }

    /**
     * The only way startupManager becomes non-null; the imcLoaderServer task reads it when the
     * task runs, not when it is built.
     */
    public static void setStartupManager(StartupManager pStartupManager) {
        startupManager = pStartupManager;
    }

    /**
     * The mod's server ("IMCLoaderServer"), set by ISMStarter.main.
     */
    public static LoaderServer getConnector() {
        return connector;
    }

    public static void setConnector(LoaderServer pConnector) {
        connector = pConnector;
    }

    /**
     * Null after clearManagers, as are the other getters for the fields it resets.
     */
    public static BoundingBoxClient getBoundingBoxClient() {
        return boundingBoxClient;
    }

    public static PlaceStructureService getPlaceStructure() {
        return placeStructure;
    }

    public static ReposStructureService getReposStructureService() {
        return reposStructureService;
    }

    public static RemoveStructureService getRemoveStructureService() {
        return removeStructureService;
    }

    public static AreaClient getAreaClient() {
        return areaClient;
    }

    public static ScanStructureService getScanStructureService() {
        return scanStructureService;
    }

    public static PlaceShapes getPlaceShapes() {
        return placeShapes;
    }

    public static ShapesTables getShapesTables() {
        return shapesTables;
    }

    public static WorldInfoManagerApi getWorldInfoManagerApi() {
        return worldInfoManagerApi;
    }

    /**
     * Returns the Connector set through setWorldInfoManager, a field separate from
     * worldInfoManagerApi, which initManagersA builds.
     */
    public static Connector getWorldInfoManager() {
        return worldInfoManager;
    }

    public static void setWorldInfoManager(Connector pWorldInfoManager) {
        worldInfoManager = pWorldInfoManager;
    }

    public static RemoteLogger getRemoteLogger() {
        return remoteLogger;
    }

    public static ILoggedManagerRemote getLoggedManagerRemote() {
        return loggedManagerRemote;
    }

    public static AnalyticsStub getAnalyticsStub() {
        return analyticsStub;
    }

    public static RemoteViewManager getRemoteViewManager() {
        return remoteViewManager;
    }

    public static RemoteSettings getRemoteSettings() {
        return remoteSettings;
    }

    public static McSideRemote getPlaceStructureManager() {
        return placeStructureManager;
    }

    public static StructureView getViewManager() {
        return viewManager;
    }

    public static DataSet getMainViewManager() {
        return mainViewManager;
    }

    public static Lifecycle getReposStructureManager() {
        return reposStructureManager;
    }

    /**
     * Replacing a service here does not change the instance the StartupTasks tasks captured at
     * class initialization; only later getter callers see the new one.
     */
    @ApiStatus.Internal
    public static void setStorageUnit(StorageApi pStorageUnit) {
        storageUnit = pStorageUnit;
    }

    /**
     * The scanner task keeps the instance it was built with; later getScanStructureService callers
     * get this one.
     */
    @ApiStatus.Internal
    public static void setScanStructureService(ScanStructureService pScanStructureService) {
        scanStructureService = pScanStructureService;
    }

    /**
     * The login listener calls getWorldInfoManagerApi each time it fires, so a replacement takes
     * effect at the next login. The worldInfoManager task keeps the instance it was built with.
     */
    @ApiStatus.Internal
    public static void setWorldInfoManagerApi(WorldInfoManagerApi pWorldInfoManagerApi) {
        worldInfoManagerApi = pWorldInfoManagerApi;
    }

    /**
     * loggedManagerTask calls getLoggedManager when it runs, so a replacement made before then is
     * the one that receives the login listeners.
     */
    @ApiStatus.Internal
    public static void setLoggedManager(ILoggedManager pLoggedManager) {
        loggedManager = pLoggedManager;
    }

    @ApiStatus.Internal
    public static void setReposStructureService(ReposStructureService pReposStructureService) {
        reposStructureService = pReposStructureService;
    }

    @ApiStatus.Internal
    public static void setRemoveStructureService(RemoveStructureService pRemoveStructureService) {
        removeStructureService = pRemoveStructureService;
    }

}
