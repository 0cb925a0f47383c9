/*
 * Coordinates the Swing views: one shared static instance of each view, a current-view pointer and
 * the two left menu components set by init. Switching view saves the outgoing view's URI into its
 * controller, initializes the incoming one, points the entry store's event at its controller and
 * selects it in both menu components. The ProjectListener methods map a ViewType to its view and
 * mostly queue their work on the event thread with invokeLater. init must run before any show
 * method, since those use the menu fields.
 */
package unnamed;

import java.util.EnumMap;

import javax.swing.SwingUtilities;

public class ViewManager implements ProjectListener
{
    public static final SearchManager				searchManager		= new SearchManager();
    public static final BrowseView				browseView		= new BrowseView();
    public static final CollectionsView			collectionsView	= new CollectionsView();
    public static final CreatorsView				creatorsView	= new CreatorsView();
    public static final DetailCreatorView			creatorView	= new DetailCreatorView();
    public static final ProjectDetailSlider		projectView		= new ProjectDetailSlider();
    public static final ProjectListView			projectListView	= new ProjectListView();
    public static final FavoritesView				favoritesView		= new FavoritesView();
    public static final LocalStructuresView		localView	= new LocalStructuresView();
    public static final ViewPlaced				placedView		= new ViewPlaced();
    public static final PlaceShapesView			shapeView		= new PlaceShapesView();
    public static final ViewPlaceStructure		placeView	= new ViewPlaceStructure();
    public static final RemoveStructureView		removeView	= new RemoveStructureView();
    public static final ReposStructureView		repositionView	= new ReposStructureView();
    public static final ScanStructureView			scanView	= new ScanStructureView();
    public static final SearchResultsView			searchResultsView		= new SearchResultsView();
    public static final SettingsView				settingsView		= new SettingsView();
    public static final ProjectListsView			projectListsView		= new ProjectListsView();
    public static final StructuresView			structuresView		= new StructuresView();
    public static final TutorialsView				tutorialsView		= new TutorialsView();

    /**
     * Every view in the menu and in the type map; each needs a distinct type from getData, or a
     * later entry replaces an earlier one in viewsByType.
     */
    private static final MISMView[]				allViews		=
        new MISMView[]{browseView, collectionsView, creatorsView, creatorView, projectView, projectListView, favoritesView,
            localView, placedView, shapeView, placeView, removeView, repositionView, scanView,
            searchResultsView, settingsView, projectListsView, structuresView, tutorialsView};
    /**
     * The views that refreshObservedViews re-shows when one of them is current.
     */
    private static final MISMView[]				observedViews	=
        new MISMView[]{scanView, placeView, repositionView, removeView, shapeView, placedView};

    private static MScroll						leftMenu;
    private static LeftMenu						layout;
    @Nullable
    private static Viewable						currentView	= null;

    /**
     * Filled once in the constructor from allViews; a ViewType with no view maps to null.
     */
    private final EnumMap<ViewType, MISMView>	viewsByType	= new EnumMap<>(ViewType.class);

    public ViewManager()
    {
        for (MISMView view : allViews) {
            viewsByType.put(view.getData(), view);
        }
    }

    public static void refreshObservedViews()
    {
        // Showing the current view again re-runs handleViewEvent, so its initialize2 runs again;
        // observed views that are not current are left alone.
        for (MISMView view : observedViews) {
            if (isCurrentView(view)) {
                showView(view);
            }
        }
    }

    public static void init(@NotNull MScroll pScroll, @NotNull LeftMenu pLeftMenu)
    {
        leftMenu = pScroll;
        layout = pLeftMenu;
        leftMenu.setViews(allViews);
    }

    public static void displayFrame(@NotNull MISMView pView)
    {
        // The refresh runs on the calling thread; only the switch is queued for the event thread.
        ServiceLocator.getViewManager().refresh();
        SwingUtilities.invokeLater(() -> showView(pView));
    }

    public static void showCreatorView(@NotNull Creator pCreator)
    {
        // The creator is set before the switch, which initializes the view.
        creatorView.setCreator(pCreator);
        showView(creatorView);
    }

    public static void showProjectView(@NotNull Project pProject)
    {
        projectView.setProject(pProject);
        showView(projectView);
    }

    public static void showPlaceView(@NotNull StructureInfo2 pPlace) throws StorageException
    {
        placeView.setPlace(pPlace);
        showView(placeView);
    }

    /**
     * Same sequence as showView, but passes an extra value to the scroll menu's select, such as
     * the boxed id from displayLeftMenu.
     */
    public static void showViewWithData(@NotNull MISMView pView, Object pScroll)
    {
        handleViewEvent(pView);
        layout.selectItem(pView);
        leftMenu.select(pView, pScroll);
    }

    public static void showView(@NotNull MISMView pView)
    {
        handleViewEvent(pView);
        layout.selectItem(pView);
        leftMenu.select(pView);
    }

    /**
     * Synchronized so two switches cannot interleave between saving the old view's URI and
     * replacing currentView.
     */
    public static synchronized void handleViewEvent(@NotNull Viewable pView)
    {
        // The outgoing view's URI is stored in its controller before the pointer moves; with no
        // current view, as on the first switch, that step is skipped.
        if (currentView != null) {
            currentView.getController().setURL(currentView.getURI());
        }
        currentView = pView;
        pView.initialize2();
        ServiceLocator.getEntryStore().getStore().setEvent(pView.getController());
    }

    /**
     * Requires a current view; it saves that view's URI, detaches the entry store's event and
     * leaves no view current.
     */
    public static void clearCurrentView()
    {
        currentView.getController().setURL(currentView.getURI());
        ServiceLocator.getEntryStore().getStore().setEvent(null);
        currentView = null;
    }

    public static boolean isCurrentView(@NotNull LayeredViewPanel pView)
    {
        // No view is current while the window was never built (it opens only on demand).
        return leftMenu != null && leftMenu.getCurrent() == pView;
    }

    public static MScroll getLeftMenu()
    {
        return leftMenu;
    }

    @Override
    public boolean isCurrent(@NotNull ViewType pView)
    {
        // A type with no mapped view passes null, which matches only when the built menu has no
        // current view.
        return isCurrentView(viewsByType.get(pView));
    }

    @Override
    public void setPos(@NotNull ViewType pView, @NotNull IPos pPos, int pId)
    {
        // Only a view implementing StructureListener accepts a position; any other view, or a type
        // with no view, throws at once, while the callback itself runs later on the event thread.
        MISMView view = viewsByType.get(pView);
        if (view instanceof StructureListener) {
            StructureListener listener = (StructureListener) view;
            SwingUtilities.invokeLater(() -> listener.onStructureSelected(pPos, pId));
        }
        else {
            throw new IllegalArgumentException("no instance of IViewPos");
        }
    }

    @Override
    public void setPosGreen(@NotNull IPos pPos)
    {
        // Green and red markers always go to scanView, whichever view is showing.
        SwingUtilities.invokeLater(() -> scanView.setGreenPos(pPos));
    }

    @Override
    public void setPosRed(@NotNull IPos pPos)
    {
        SwingUtilities.invokeLater(() -> scanView.setRedPos(pPos));
    }

    @Override
    public void makeNote(@NotNull String pText, @NotNull String pURI)
    {
        // The URI is tracked before the note dialog opens over the main frame.
        TrackView.trackView(pURI);
        Dialogs.makeNote(ServiceLocator.getViewManager().getMainFrame(), pText);
    }

    @Override
    public void deinitializeObjects(@NotNull ViewType pView)
    {
        // Like setPos, throws for a view that is not an IViewPlaced; unlike it, the call runs on
        // the caller's thread.
        MISMView view = viewsByType.get(pView);
        if (view instanceof IViewPlaced) {
            IViewPlaced viewPlaced = (IViewPlaced) view;
            viewPlaced.deinitializeObjects();
        }
        else {
            throw new IllegalArgumentException("no instance of IViewPlaced");
        }
    }

    @Override
    public void displayFrame(@NotNull ViewType pView)
    {
        displayFrame(viewsByType.get(pView));
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pView)
    {
        displayFrame(viewsByType.get(pView));
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pView, int pId)
    {
        // The explicit boxing selects the overload that takes an Object scroll argument; like
        // displayFrame, the switch is queued on the event thread.
        SwingUtilities.invokeLater(() -> showViewWithData(viewsByType.get(pView), Integer.valueOf(pId)));
    }
}
