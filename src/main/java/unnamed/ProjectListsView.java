/*
 * Shows every project list as a titled panel of clickable thumbnails, driven by the LOADING,
 * LOADED, UPDATED and FAILED states. populate asks getTransition for a Runnable built from the old
 * state, the new state and whether a state is already shown, and then runs it. Loading shows an
 * animated label, failure shows a message, and the loaded state builds one box per list. Thumbnail
 * images are fetched by background tasks and set on the Swing thread. clearPending and
 * afterDisplay work together to schedule a single reload when a state has to be rebuilt.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class ProjectListsView extends MISMView<ProjectListsViewState> {

    @NotNull
    private final Runnable showFailed = () -> {
        setPreferredDimensions(new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(this, "||p,||p"))
                .setTextKey("noProjectLists")
                .getPreferredWidth2() + 2 * MStyleUtil.getPadding(), 200);
        layoutChildren();
    };

    @NotNull
    private final Runnable showLoaded = () -> {
        final Optional<ProjectListGroup> itsPojectListGroup =
                ServiceLocator.getProjectListProvider().getProjectList();
        // If the provider has no list yet, the failure layout is shown instead.
        if (itsPojectListGroup.isPresent()) {
            final List<ProjectList> itsProjectLists = itsPojectListGroup.get().getLists();
            final ArrayList<MAction> itsThumbnailTasks = new ArrayList<>(itsProjectLists.size());
            final MBox[] itsThumbnailBoxes = new MBox[itsProjectLists.size()];

            addThumbnails(itsThumbnailBoxes, itsThumbnailTasks, itsProjectLists);

            // Layout nodes are updated after the current Swing event finishes, so the newly added
            // children are measured before the left menu is refreshed.
            SwingUtilities.invokeLater(() -> {
                if (getLayoutNode() != null) {
                    getLayoutNode().update();
                }
                for (MBox box : itsThumbnailBoxes) {
                    if (box.getLayoutNode() != null) {
                        box.getLayoutNode().update();
                    }
                }
                ViewManager.getLeftMenu().refresh();
            });

            // Uses at least one thread per task and never fewer than the processor count, so 3
            // tasks on 8 processors start 8.
            final int procs = Runtime.getRuntime().availableProcessors();
            new MasterThread(
                    itsThumbnailTasks, "str-loader", Math.max(itsThumbnailTasks.size(), procs)).start();
            layoutChildren();
        } else {
            showFailed.run();
        }
    };
    /**
     * Volatile because the animation thread reads it while the Swing thread changes it.
     */
    private volatile ProjectListsViewState currentState = ProjectListsViewState.LOADING;
    @NotNull
    private final Runnable showLoading = () -> {
        final String ls = "loading project lists";
        @NotNull final MTextArea label =
                new MTextArea(PosConstraint.createFromParentSpecOnly(this, "||p,||p"))
                        .setPlainText(ls + "...");
        setPreferredDimensions(300, 200);
        // Cycles the trailing dots every 750 ms and stops once the state leaves LOADING or the
        // view is hidden. The check after sleeping keeps a stale text from being written after a
        // state change. An interrupt is only logged, and the loop goes on.
        new Thread(() -> { // animate label
            @NotNull final String[] ss = new String[]{"", ".", "..", "..."};
            int i = 0;
            while (currentState == ProjectListsViewState.LOADING && isVisible()) {
                try {
                    Thread.sleep(750);
                } catch (@NotNull final InterruptedException e) {
                    ServiceLocator.getLogger().log(e);
                }
                if ((currentState != ProjectListsViewState.LOADING) || !isVisible()) {
                    continue;
                }
                label.setText(ls + ss[i]);
                i = (i + 1) % 4;
            }
        }).start();
    };
    private boolean stateShown = false;
    private boolean reloadRequested = false;

    /**
     * Fills box pGenreI with one 260x150 button per entry, titled with the entry's title and
     * described below it. Clicking a button opens the entry in the project list view.
     */
    private static void addThumbnails(
            @NotNull final MBox[] pBoxes,
            @NotNull final List<MAction> pThumbnailTasks, @NotNull final ProjectList pGenre,
            final int pGenreI) {

        for (ProjectInfo projectLink : pGenre.getEntries()) {
            @NotNull final MPanel thumbnail = pBoxes[pGenreI].createContent();
            thumbnail.setBackground(MStyleUtil.getColorForeground().darker());
            final MButton thumbnailPict = new MButton(
                    PosConstraint.createFromParentSpecOnly(thumbnail, "[[<>260<>,[[<>150<>"),
                    AppConstants.EMPTY_THUMBNAIL);
            thumbnailPict.addAction(pEvent -> {
                ViewManager.projectListView.setInfo(projectLink);
                ViewManager.showView(ViewManager.projectListView);
            });
            thumbnailPict.setCursor(AppConstants.HAND_CURSOR);
            // The task force-reloads the icon off the Swing thread and sets it on the Swing
            // thread, but only when the load gave more than the empty placeholder.
            pThumbnailTasks.add(new MAction(() -> {
                final Icon ii = projectLink.getIcon(true);
                if (ii != AppConstants.EMPTY_THUMBNAIL) {
                    SwingUtilities.invokeLater(() -> thumbnailPict.setIcon(ii));
                }
            }));
            final MTextArea thumbnailTitle = new MTextArea(
                    PosConstraint.createFromSpec("V[[p,[]<8>p", thumbnailPict))
                    .setPlainText(projectLink.getTitle());
            thumbnailTitle.setForeground(MStyleUtil.getColorNotice());
            new MTextArea(PosConstraint.createFromSpec("V[[p,[]<8>p<>", thumbnailTitle))
                    .setPlainText(projectLink.getAuthor());
        }
    }

    @NotNull
    static Dimension computePreferredSize(@NotNull final MBox[] pBoxes) {
        int w = 320;
        int h = 75;
        for (@NotNull final MBox thumbnailPoxenthumbe : pBoxes) {
            if (thumbnailPoxenthumbe.getLayoutNode() != null) {
                w = Math.max(w, thumbnailPoxenthumbe.getLayoutNode().getPrefWidth());
                h += thumbnailPoxenthumbe.getLayoutNode().getPrefHeight() + 58;
            }
        }
        return new Dimension(60 + w, h);
    }

    @Override
    protected void clearPending(@NotNull final ProjectListsViewState pState) {
        // Stashing is skipped only when the same LOADED or UPDATED state is already shown;
        // otherwise a reload is requested for afterDisplay, and the state is built anew.
        if (!stateShown || currentState != pState
                || (pState != ProjectListsViewState.LOADED && pState != ProjectListsViewState.UPDATED)) {
            reloadRequested = true;
            super.clearPending(pState);
            stateShown = false;
        }
    }

    @Override
    protected void populate(@NotNull final ProjectListsViewState pState) {
        // The transition is chosen before currentState is overwritten because it depends on the
        // old state and on stateShown.
        final Runnable rn = getTransition(currentState, pState);
        currentState = pState;
        rn.run();
        stateShown = true;
    }

    public void setState(@NotNull final ProjectListsViewState pState) {
        // When the view is not current, or the left menu does not exist yet, the state is only
        // recorded and marked unshown, so the next display rebuilds it; otherwise it is displayed
        // at once.
        if (ViewManager.getLeftMenu() == null
                || !ViewManager.isCurrentView(ViewManager.projectListsView)) {
            if (pState != currentState) {
                stateShown = false;
                currentState = pState;
            }
        } else {
            ViewManager.projectListsView.display(pState);
        }
    }

    private Runnable getTransition(
            @NotNull final ProjectListsViewState pOldState, @NotNull final ProjectListsViewState pCurrentState) {
        // While a state is shown, only LOADING to LOADED, UPDATED or FAILED, and LOADED to
        // UPDATED, are accepted, and repeating the same state does nothing. An unshown view is
        // built from the new state alone. Any other combination throws IllegalArgumentException.
        if (stateShown) {
            if (pOldState == pCurrentState) {
                return () -> {
                };
            }
            if (pOldState == ProjectListsViewState.LOADING) {
                if (pCurrentState == ProjectListsViewState.LOADED
                        || pCurrentState == ProjectListsViewState.UPDATED) {
                    return showLoaded;
                }
                if (pCurrentState == ProjectListsViewState.FAILED) {
                    return showFailed;
                }
            } else if (pOldState == ProjectListsViewState.LOADED
                    && pCurrentState == ProjectListsViewState.UPDATED) {
                return showLoaded;
            }
            throw new IllegalArgumentException();
        }
        if (pCurrentState == ProjectListsViewState.LOADING) {
            return showLoading;
        }
        if (pCurrentState == ProjectListsViewState.LOADED
                || pCurrentState == ProjectListsViewState.UPDATED) {
            return showLoaded;
        }
        if (pCurrentState == ProjectListsViewState.FAILED) {
            return showFailed;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public ProjectListsViewState currentState() {
        // The loader tells this view only once the window exists; a list loaded before that is
        // picked up here, when the view is first shown.
        if (!stateShown && currentState == ProjectListsViewState.LOADING
                && ServiceLocator.getProjectListProvider().getProjectList().isPresent()) {
            currentState = ProjectListsViewState.LOADED;
        }
        return currentState;
    }

    @Override
    public void initialize() {
        // Header bar 61 high at the top of the view, holding the localized title.
        @NotNull final FlowPanel tt =
                new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<>61", 1),
                        MStyleUtil.getColorForeground());

        new TitledComponent(
                PosConstraint.createFromParentSpecOnly(tt, "[[m,]]<>p<>"))
                .setTitleKey("projectList");
    }

    private void addThumbnails(
            @NotNull final MBox[] pBoxes,
            @NotNull final List<MAction> pThumbnailTasks, @NotNull final List<ProjectList> pGenres) {

        // The first list is anchored to the view itself; each later one is placed below the
        // previous box held in last.
        MBox last = null;
        int i = 0;
        for (ProjectList genre : pGenres) {
            @NotNull final SidePos fp;
            if (i == 0) {
                fp = SidePos.fromComponent(
                        ProjectListsView.this, "||<>m<>,[[<76>45", 1 + i);
            } else {
                fp = SidePos.fromSpec(
                        "||<>m<>,[]45", last, 1 + i);
            }
            final FlowPanel genrePanel =
                    new FlowPanel(fp, 61, MStyleUtil.getColorForeground());
            new TitledComponent(PosConstraint.createFromParentSpecOnly(genrePanel, "[[m,]]<>p<>"))
                    .setPlainText(genre.getName());

            final PosConstraint pc;
            if (i == 0) {
                pc = PosConstraint.createFromParentSpecOnly(
                        ProjectListsView.this, "||<>m<>,[[<136>p");
            } else {
                pc = PosConstraint.createFromSpec(
                        "[[<>m<>,[]<75>p", last);
            }
            // The box is stored in pBoxes before the entry pass reads pBoxes[i], and the whole
            // array is shared so each panel can resize the view.
            pBoxes[i] = new ThumbnailPanel(
                    ProjectListsView.this, pc, 260, 260,
                    pBoxes);
            pBoxes[i].setBackground(MStyleUtil.getColorForeground());
            addThumbnails(pBoxes, pThumbnailTasks, genre, i);
            last = pBoxes[i];
            i++;
        }
    }

    @Override
    public void afterDisplay(@NotNull final ProjectListsViewState pState) {
        // The flag is cleared first, so each clearPending causes at most one reload, which runs
        // later on the Swing thread.
        if (reloadRequested) {
            reloadRequested = false;
            SwingUtilities.invokeLater(this::reload);
        }
    }

    @Override
    @NotNull
    public String getURI() {
        return "structure-lists/overview/";
    }

    @Override
    @NotNull
    public ViewType getData() {
        return ViewType.VIEW_PROJECT_LISTS;
    }

    @Override
    public int getSize2() {
        return 1;
    }

    @Override
    @NotNull
    public Feature getFeature() {
        return Feature.PROJECT_LISTS;
    }
}
