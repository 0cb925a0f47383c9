/*
 * Declares the program's startup as named LazyInit tasks, each built from a body or service object
 * plus the tasks passed after its name, and adds a set of them to loadedTasks. The first static
 * block builds every ServiceLocator manager before any task exists. Many tasks take
 * ServiceLocator.getX() values at construction and would otherwise capture null. Lambdas that call
 * ServiceLocator inside them resolve the service only when they run. runTasks initializes whatever
 * tasks it is given, in argument order.
 */
package unnamed;

import de.dravonor.ism.ISMStarter;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

public final class StartupTasks {

    private static final boolean DEBUG = false;

    // registered startup tasks
    @NotNull
    public static final Set<LazyInit> loadedTasks = new HashSet<>();

    // ----- init task -----
    public static final LazyInit imcLoaderServer;
    public static final LazyInit loggedManagerTask;

    static {
        // initEnvironment runs before the managers are built and before iconConstants and logger
        // read ISMStarter.environment.
        ISMStarter.initEnvironment();
        ServiceLocator.initCoreManagers();
        ServiceLocator.initManagersA();
        ServiceLocator.initManagersB();
        imcLoaderServer = new LazyInit(() -> {
            try {
                // Needs setStartupManager to have been called before this task runs; a
                // RemoteException from start is logged, not rethrown.
                ServiceLocator.getStartupManager().start();
            } catch (RemoteException e) {
                ServiceLocator.getLogger().log(e);
            }
        }, "IMCLoaderServer");
        loggedManagerTask = new LazyInit(() -> {
            // On login, the current player position and rotated direction go to both the place and
            // shape views, and the observed views refresh. The main window refreshes only when the
            // openWindow setting has "world" selected.
            ServiceLocator.getLoggedManager().addListener(LoggedEventType.LOGGED_IN, () -> {
                IPos pos = ServiceLocator.getWorldInfoManagerApi().getPlayerPos();
                int direction = ServiceLocator.getWorldInfoManagerApi().getRotatedDirection();
                ViewManager.placeView.onStructureSelected(pos, direction);
                ViewManager.shapeView.onStructureSelected(pos, direction);
                ViewManager.refreshObservedViews();
                if (Settings.openWindow.isSelected("world")) {
                    ServiceLocator.getViewManager().refresh();
                }
            });
            // Logout only refreshes the observed views.
            ServiceLocator.getLoggedManager().addListener(LoggedEventType.LOGGED_OUT,
                    ViewManager::refreshObservedViews);
        }, "loggedManagerISM");
    }

    public static void runTasks(LazyInit... pLazyInit) {
        // Empty input does nothing; a task given twice gets initialize called twice, so handling
        // repeats is left to LazyInit.
        for (LazyInit lazyInit : pLazyInit) {
            lazyInit.initialize();
        }
    }

    /**
     * Declared above miscConstants and styleConstants, because a static field cannot be read by
     * its simple name in an initializer that comes before its declaration.
     */
    public static final LazyInit fontConstants = new LazyInit(() -> {
        MStyleUtil.setFonts(new DefaultFonts());
    }, "font_constants");

    // ----- init task -----
    public static final LazyInit colorConstants = new LazyInit(() -> {
        MStyleUtil.applyScheme(new DarkVaderColorScheme());
    }, "color_constants");

    // ----- init task -----
    public static final LazyInit iconConstants;

    public static final LazyInit miscConstants;

    static {
        iconConstants = new LazyInit(() -> {
            MStyleUtil.setImages(new DefaultIcons());
        }, "icon_constants", ISMStarter.environment);
        miscConstants = new LazyInit(() -> {
            MStyleUtil.loadComponents(new MiscConstants());
            // Creates the structures folder, with any missing parents, under the app folder; an
            // existing folder is left as it is.
            new File(MStyleUtil.getAppFolder(), Constants.STRUCTURES_DIR).mkdirs();
        }, "misc_constants", iconConstants, colorConstants, fontConstants);
    }

    // ----- init task -----
    public static final LazyInit styleConstants = new LazyInit(() -> {
        MStyleUtil.setUi(new TableStyler());
        Util.computeOffsets();
    }, "style_constants", fontConstants, colorConstants, iconConstants);

    /*
     * SETTINGS
     */

    // ----- init task -----
    public static final LazyInit configManager = new LazyInit(ServiceLocator.getMainViewManager(),
            "config_manager");

    public static final LazyInit logger;
    public static final LazyInit settings;
    public static final LazyInit scanCreators;

    // ----- init task -----
    public static final LazyInit lang;

    // ----- init task -----
    public static final LazyInit analytics;

    static {
        // Wraps the same logger object that getLogger returns, so closeSession and the task bodies
        // here log through the object this task initializes.
        logger = new LazyInit(ServiceLocator.getLogger(), "logger", ISMStarter.environment,
                configManager);
        settings = new LazyInit(() -> {
            // Settings load from setting.json in the app folder; the window task, which reads
            // Settings.openWindow, lists settings among its tasks.
            Settings.init(new File(MStyleUtil.getAppFolder(), "setting.json"));
        }, "settings", logger);
        scanCreators = new LazyInit(ServiceLocator.getScanCreators(), "scan_creators", logger);
        lang = new LazyInit(() -> {
            // Loads English from the app's language path, then reads the "mark" entry for the
            // tooltip text, which needs init to have run first.
            LangManager.init(MStyleUtil.getAppLangPath(), "english");
            MStyleUtil.setTooltipText(LangManager.get("mark"));
        }, "lang", logger);
        analytics = new LazyInit(() -> {
            AnalyticsSettings.init(new File(MStyleUtil.getAppFolder(), "setting_analytics.json"));
            // The stub is registered as the entry store before its initialize runs, so any
            // getEntryStore call made during initialize already finds it.
            AnalyticsStubHolder stub = AnalyticsStubHolder.create();
            ServiceLocator.setEntryStore(stub);
            stub.initialize();
            AnalyticsUtil.initTypes();
            ServiceLocator
                    .getStorageUnit()
                    .addListener(CollectionEvent.PROJECT_COLLECTION_REMOVED, event -> {
                        // Every PROJECT_COLLECTION_REMOVED event is cast to StorageProject, and
                        // its URL and pid go to the remove-tracking call.
                        StorageProject project = (StorageProject) event;
                        TrackRemoveProject.trackRemoveProject(project.getURL(), project.getPid());
                    });
        }, "analytics", lang, configManager);
    }

    public static final LazyInit viewManager;

    static {
        viewManager = new LazyInit(() -> {
            // The ViewManager becomes the program's ProjectListener only when this task runs;
            // getProjectListener returns null before that.
            ServiceLocator.setProjectListener(new ViewManager());
        }, "viewManager", styleConstants, lang);
    }

    /*
     * PROJECTS MANAGER
     */

    // ----- init task -----
    public static final LazyInit localManager;

    public static final LazyInit projects;
    public static final LazyInit creators;
    public static final LazyInit storage;
    public static final LazyInit placed;
    public static final LazyInit projectListLoader;
    public static final LazyInit favorites;
    public static final LazyInit updateManager;
    public static final LazyInit mcSideState;
    public static final LazyInit boundingBox;
    public static final LazyInit placeStructure;
    public static final LazyInit reposStructure;
    public static final LazyInit removeStructure;
    public static final LazyInit worldInfoManager;
    public static final LazyInit area;
    public static final LazyInit scanner;
    public static final LazyInit placeShapes;
    public static final LazyInit shapesTables;
    public static final LazyInit shapesTablesLocal;

    static {
        // Storage errors of the locals are shown in a dialog (StorageUtil.handleStorageException),
        // which needs the style and the analytics, like the update manager's frame.
        localManager = new LazyInit(() -> {
            ServiceLocator.getLocalStorage().initialize();
            ServiceLocator
                    .getLocalStorage()
                    .addListener(
                            LocalEvent.ADD_LOCAL,
                            aEvent -> {
                                // A new local refreshes the local list only while that view is the
                                // current one; otherwise nothing happens.
                                if (ViewManager.isCurrentView(ViewManager.localView)) {
                                    ViewManager.localView.refreshList();
                                }
                            });
        }, "local_manager", logger, analytics, styleConstants);
        // projects and creators take method references, which call DataProjects.load and
        // DataCreators.loadLang only when the tasks run.
        projects = new LazyInit(DataProjects::load, "projects", logger);
        creators = new LazyInit(DataCreators::loadLang, "creators", logger);
        // storage, placed and the manager tasks below capture the ServiceLocator object at this
        // point, so a later setter such as setStorageUnit leaves the task holding the old one.
        storage = new LazyInit(ServiceLocator.getStorageUnit(), "storage", projects, creators);
        placed = new LazyInit(ServiceLocator.getProjectList(), "placed", projects);
        // The loader tells the project lists view of a failed download, so the views must exist.
        projectListLoader = new LazyInit(ServiceLocator.getProjectListProvider(),
                "project_list_loader", projects, viewManager);
        favorites = new LazyInit(() -> {
            ServiceLocator.getFavoriteStore().initialize();
            // Adding and removing a favourite both report to TrackFavorite with its URL and pid;
            // the last argument is true for added and false for removed.
            ServiceLocator.getFavoriteStore().addListener(FavoriteEvent.FAVORITE_ADDED, entry -> {
                TrackFavorite.trackFavorite(entry.getUrl(), entry.getPid(), true);
            });
            ServiceLocator.getFavoriteStore().addListener(FavoriteEvent.FAVORITE_REMOVED, entry -> {
                TrackFavorite.trackFavorite(entry.getUrl(), entry.getPid(), false);
            });
        }, "favorites", projects);
        updateManager = new LazyInit(ServiceLocator.getUpdateManager(), "update_manager", analytics, styleConstants);
        mcSideState = new LazyInit(ServiceLocator.getSideState(), "mcSideState", logger);
        boundingBox = new LazyInit(ServiceLocator.getBoundingBoxClient(), "boundingBox", logger);
        placeStructure = new LazyInit(ServiceLocator.getPlaceStructure(), "placeStructure", logger);
        reposStructure = new LazyInit(ServiceLocator.getReposStructureService(), "reposStructure", logger);
        removeStructure = new LazyInit(ServiceLocator.getRemoveStructureService(), "removeStructure", logger);
        // The only manager task in this block built with no task after its name.
        worldInfoManager = new LazyInit(ServiceLocator.getWorldInfoManagerApi(), "worldInfoManager");
        area = new LazyInit(ServiceLocator.getAreaClient(), "area", logger);
        scanner = new LazyInit(ServiceLocator.getScanStructureService(), "scanner", logger);
        placeShapes = new LazyInit(ServiceLocator.getPlaceShapes(), "placeShapes", logger);
        shapesTables = new LazyInit(ServiceLocator.getShapesTables(), "shapesTables", logger);
        shapesTablesLocal = new LazyInit(ServiceLocator.getReposStructureManager(), "shapesTables", logger);
    }

    // ----- init task -----
    public static final LazyInit window = new LazyInit(() -> {
        // The window is built only when the openWindow setting has "start" selected; the inspector
        // install, initialize and refresh run in that order.
        if (Settings.openWindow.isSelected("start")) {
            ComponentInspector.install();
            ServiceLocator.getViewManager().initialize();
            ServiceLocator.getViewManager().refresh();
        }
    }, "window", miscConstants, styleConstants, settings, localManager, creators, storage, placed,
            projectListLoader, favorites, updateManager, scanCreators, area, placeShapes, shapesTables,
            removeStructure, reposStructure, placeStructure, scanner, boundingBox, shapesTablesLocal, viewManager,
            worldInfoManager);

    // ----- init task -----
    public static final LazyInit mcSideRemote;
    public static final LazyInit remoteLogger;
    public static final LazyInit analyticsStubTask;
    public static final LazyInit remoteViewManager;
    public static final LazyInit remoteSettings;
    public static final LazyInit loggedManagerRemote;

    static {
        // Each LazyExport gets the registry as it is while this class initializes; a later
        // setRegistry does not reach these six tasks.
        mcSideRemote = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getPlaceStructureManager(), logger);
        remoteLogger = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getRemoteLogger(), logger);
        analyticsStubTask = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getAnalyticsStub(), analytics);
        remoteViewManager = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getRemoteViewManager(), viewManager);
        remoteSettings = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getRemoteSettings(), settings);
        loggedManagerRemote = new LazyExport(ServiceLocator.getRegistry(),
                ServiceLocator.getLoggedManagerRemote(), loggedManagerTask);
    }

    static {
        // The order of these adds does not matter, since loadedTasks keeps no insertion order.
        loadedTasks.add(imcLoaderServer);
        loadedTasks.add(fontConstants);
        loadedTasks.add(colorConstants);
        loadedTasks.add(iconConstants);
        loadedTasks.add(miscConstants);
        loadedTasks.add(styleConstants);
        loadedTasks.add(viewManager);
        loadedTasks.add(logger);
        loadedTasks.add(settings);
        loadedTasks.add(lang);
        loadedTasks.add(analytics);
        loadedTasks.add(localManager);
        loadedTasks.add(projects);
        loadedTasks.add(creators);
        loadedTasks.add(storage);
        loadedTasks.add(placed);
        loadedTasks.add(projectListLoader);
        loadedTasks.add(favorites);
        loadedTasks.add(updateManager);
        loadedTasks.add(window);
        loadedTasks.add(configManager);
        loadedTasks.add(mcSideState);
        loadedTasks.add(worldInfoManager);
        loadedTasks.add(placeStructure);
        loadedTasks.add(reposStructure);
        loadedTasks.add(removeStructure);
        loadedTasks.add(area);
        loadedTasks.add(scanner);
        loadedTasks.add(placeShapes);
        loadedTasks.add(shapesTables);
        loadedTasks.add(boundingBox);
        loadedTasks.add(mcSideRemote);
        loadedTasks.add(analyticsStubTask);
        loadedTasks.add(remoteViewManager);
        loadedTasks.add(remoteSettings);
    }

    private StartupTasks() {}
}
