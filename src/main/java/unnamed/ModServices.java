/*
 * Holds the mod's process-wide services as static fields with getters and setters, plus the mod
 * directory resolved from the operating system at class load. Some services start with default
 * instances, and the rest stay null until a setter runs. unload clears the services tied to the
 * side program and then disconnects the lifecycle logger; handleIsmClosed makes that same call.
 * ModStateKeys reads these getters once when it initializes, so setters must run before that point
 * for their values to be seen there.
 */
package unnamed;

import java.io.File;
import java.rmi.registry.Registry;

import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public final class ModServices {
  /**
   * Resolved once at class load. On Windows this gives %AppData%/.minecraft/mods/ism-3, on macOS
   * <home>/Library/Application Support/Minecraft/mods/ism-3, and elsewhere
   * <home>/.minecraft/mods/ism-3.
   */
  public static final File modDir = new File(resolveMinecraftDir(), "mods/ism-3");
  
  private static ModBootstrap config;
  private static Registry registry;
  private static Connector connector;
  /**
   * Never cleared by unload, which calls disconnect on it, so setLifecycle must not be given null.
   */
  @NotNull private static LogWrapper lifecycle = new ClientLogger();
  private static LocalWorldInfo gameBridge;
  private static AreaHandler minecraftBridge;
  private static BoundingBoxHandler renderer;
  private static IInitializable primaryView;
  private static IInitializable secondaryView;
  private static IVersionHolder dataStore;
  /**
   * Has no setter and is not cleared by unload.
   */
  private static SideState timeSource = new ISMSideState();
  private static ServerManager serverManager;
  private static Logger logger;
  private static IManagerLifecycle ismManager = new ManagerLifecycleImpl();
  private static ViewManager2 viewManager = new ViewManagerWrapper();
  private static AnalyticsRemote minecraftAnalytics = new AnalyticsClient();
  private static Described settings = new RemoteSettingsClient();
  private static Lifecycle sessionTracker = new SessionTrackerImpl();
  private static LoaderServer guiManager;
  private static WorldInfoManagerRemote soundHandler = new WorldInfoManagerServer();
  private static AreaRemote resourceLoader = new AreaServer();
  private static BoundingBoxServer blockStateCache = new BoundingBoxServer();
  /**
   * sessionTracker and inputHandler have getters but no setters, so once unload sets them to null
   * their getters return null from then on.
   */
  private static IsmSideRemote inputHandler = new IsmSideRemoteImpl();
  private static PlaceStructureRemote worldHolder;
  private static ReposStructureRemote worldProvider;
  private static RemoveStructureRemote networkSender;
  private static ScanStructureRemote tickHandler;
  private static PlaceShapesRemote entityFactory;
  private static ShapesTablesRemote modelRegistry;
  
  public static void unload() {
    // Clears exactly the fields declared from ismManager to modelRegistry. config, registry,
    // connector, lifecycle, gameBridge, minecraftBridge, renderer, both views, dataStore,
    // timeSource, serverManager and logger keep their values.
    ismManager = null;
    viewManager = null;
    minecraftAnalytics = null;
    settings = null;
    sessionTracker = null;
    guiManager = null;
    soundHandler = null;
    resourceLoader = null;
    blockStateCache = null;
    inputHandler = null;
    worldHolder = null;
    worldProvider = null;
    networkSender = null;
    tickHandler = null;
    entityFactory = null;
    modelRegistry = null;
    
    // The disconnect runs after the fields are cleared, so anything it reaches already sees those
    // services as null.
    lifecycle.disconnect();
  }
  
  private static File resolveMinecraftDir() {
    if (OperatingSystem.current() == OperatingSystem.OS_WINDOWS) {
      // If AppData is unset, getenv returns null and the File is built from the child alone, which
      // gives the relative path .minecraft/.
      return new File(System.getenv("AppData"), ".minecraft/");
    }
    if (OperatingSystem.current() == OperatingSystem.OS_MAC) {
      return new File(new File(System.getProperty("user.home")), "Library/Application Support/Minecraft/");
    }
    // Any OS other than Windows and Mac uses ".minecraft/" directly under the home directory.
    return new File(System.getProperty("user.home"), ".minecraft/");
  }
  
  /**
   * Private so the class is used only through its static members.
   */
  private ModServices() {
  }
  
  /**
   * Called once the side program is found closed: drops the services that talk to it.
   */
  public static void handleIsmClosed() {
    unload();
  }
  
  /**
   * registry is kept through unload; ModStateKeys passes it to every LazyExport it builds.
   */
  public static Registry getRegistry() {
    return registry;
  }
  
  public static void setRegistry(Registry pRegistry) {
    registry = pRegistry;
  }
  
  public static Connector getConnector() {
    return connector;
  }
  
  public static void setConnector(Connector pConnector) {
    connector = pConnector;
  }
  
  public static LogWrapper getLifecycle() {
    return lifecycle;
  }
  
  public static void setLifecycle(LogWrapper pLifecycle) {
    lifecycle = pLifecycle;
  }
  
  public static LocalWorldInfo getGameBridge() {
    return gameBridge;
  }
  
  public static void setGameBridge(LocalWorldInfo pGameBridge) {
    gameBridge = pGameBridge;
  }
  
  /**
   * After unload this returns null until setIsmManager runs again; the same holds for the other
   * services that unload clears and that have setters.
   */
  public static IManagerLifecycle getIsmManager() {
    return ismManager;
  }
  
  public static void setIsmManager(IManagerLifecycle pIsmManager) {
    ismManager = pIsmManager;
  }
  
  public static LoaderServer getGuiManager() {
    return guiManager;
  }
  
  public static void setGuiManager(LoaderServer pGuiManager) {
    guiManager = pGuiManager;
  }
  
  public static WorldInfoManagerRemote getSoundHandler() {
    return soundHandler;
  }
  
  public static void setSoundHandler(WorldInfoManagerRemote pSoundHandler) {
    soundHandler = pSoundHandler;
  }
  
  public static BoundingBoxServer getBlockStateCache() {
    return blockStateCache;
  }
  
  public static void setBlockStateCache(BoundingBoxServer pBlockStateCache) {
    blockStateCache = pBlockStateCache;
  }
  
  /**
   * The structure remotes start null and get values only through their setters; ModStateKeys wraps
   * each one in a LazyExport.
   */
  public static PlaceStructureRemote getWorldHolder() {
    return worldHolder;
  }
  
  public static void setWorldHolder(PlaceStructureRemote pWorldHolder) {
    worldHolder = pWorldHolder;
  }
  
  public static ReposStructureRemote getWorldProvider() {
    return worldProvider;
  }
  
  public static void setWorldProvider(ReposStructureRemote pWorldProvider) {
    worldProvider = pWorldProvider;
  }
  
  public static RemoveStructureRemote getNetworkSender() {
    return networkSender;
  }
  
  public static void setNetworkSender(RemoveStructureRemote pNetworkSender) {
    networkSender = pNetworkSender;
  }
  
  public static AreaRemote getResourceLoader() {
    return resourceLoader;
  }
  
  public static void setResourceLoader(AreaRemote pResourceLoader) {
    resourceLoader = pResourceLoader;
  }
  
  public static ScanStructureRemote getTickHandler() {
    return tickHandler;
  }
  
  public static void setTickHandler(ScanStructureRemote pTickHandler) {
    tickHandler = pTickHandler;
  }
  
  public static PlaceShapesRemote getEntityFactory() {
    return entityFactory;
  }
  
  public static void setEntityFactory(PlaceShapesRemote pEntityFactory) {
    entityFactory = pEntityFactory;
  }
  
  public static ShapesTablesRemote getModelRegistry() {
    return modelRegistry;
  }
  
  public static void setModelRegistry(ShapesTablesRemote pModelRegistry) {
    modelRegistry = pModelRegistry;
  }
  
  public static ViewManager2 getViewManager() {
    return viewManager;
  }
  
  /**
   * ModStateKeys registers this instance under the name viewManager, the same name that
   * RemoteViewManager uses as its service name.
   */
  public static void setViewManager(ViewManager2 pViewManager) {
    viewManager = pViewManager;
  }
  
  public static AnalyticsRemote getMinecraftAnalytics() {
    return minecraftAnalytics;
  }
  
  public static void setMinecraftAnalytics(AnalyticsRemote pMinecraftAnalytics) {
    minecraftAnalytics = pMinecraftAnalytics;
  }
  
  public static AreaHandler getMinecraftBridge() {
    return minecraftBridge;
  }
  
  public static void setMinecraftBridge(AreaHandler pMinecraftBridge) {
    minecraftBridge = pMinecraftBridge;
  }
  
  public static BoundingBoxHandler getRenderer() {
    return renderer;
  }
  
  public static void setRenderer(BoundingBoxHandler pRenderer) {
    renderer = pRenderer;
  }
  
  public static Described getSettings() {
    return settings;
  }
  
  public static void setSettings(Described pSettings) {
    settings = pSettings;
  }
  
  public static ModBootstrap getConfig() {
    return config;
  }
  
  public static void setConfig(ModBootstrap pMinecraftConfig) {
    config = pMinecraftConfig;
  }
  
  public static IInitializable getPrimaryView() {
    return primaryView;
  }
  
  public static void setPrimaryView(IInitializable pPrimaryView) {
    primaryView = pPrimaryView;
  }
  
  public static IInitializable getSecondaryView() {
    return secondaryView;
  }
  
  public static void setSecondaryView(IInitializable pSecondaryView) {
    secondaryView = pSecondaryView;
  }
  
  public static IVersionHolder getDataStore() {
    return dataStore;
  }
  
  public static void setDataStore(IVersionHolder pDataStore) {
    dataStore = pDataStore;
  }
  
  /**
   * Always returns the ISMSideState created at class load, since timeSource has no setter and
   * unload leaves it alone.
   */
  public static SideState getTimeSource() {
    return timeSource;
  }
  
  public static IsmSideRemote getInputHandler() {
    return inputHandler;
  }
  
  public static Lifecycle getSessionTracker() {
    return sessionTracker;
  }
  
  public static ServerManager getServerManager() {
    return serverManager;
  }
  
  /**
   * serverManager starts null and is kept through unload.
   */
  public static void setServerManager(ServerManager pServerManager) {
    serverManager = pServerManager;
  }
  
  /**
   * The log4j logger starts null and, like lifecycle, is untouched by unload.
   */
  public static void setLogger(Logger logger) {
    ModServices.logger = logger;
  }
  
  public static Logger getLogger() {
    return logger;
  }
}
