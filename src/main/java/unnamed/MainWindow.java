/*
 * Builds the main application frame: a split pane with the left menu on one side and a scroll pane
 * on the other, both handed to ViewManager. The constructor registers window, component and focus
 * listeners. onInit shows the browse view and then repeatedly resets the divider.
 * scheduleBringToFront uses a semaphore and the initialized flag so that the first run on the
 * Swing thread sends an info request and later runs bring the frame to front.
 */
package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class MainWindow extends BaseFrame {

    public final static @NotNull String windowName = "MainFrame";

    private final @NotNull Semaphore initLock = new Semaphore(1);
    final @NotNull AtomicBoolean initialized = new AtomicBoolean(false);
    private SplitPane splitPane;
    private LeftMenu explorerView;

    public MainWindow() {
        // Window size and position are kept through a WindowStore under windowName, opening at the
        // SIX size preset.
        super(new WindowStore(4).setStartSize(WindowSizePreset.SIX).setStoreKey(windowName).setStore(Settings.mainFrame), true);
        addWindowListener(new MainWindowListener(this));
        final TrackResolution trackResolution = new TrackResolution();
        addComponentListener(new MainWindowComponentListener(this, trackResolution));
        addWindowFocusListener(new MainWindowFocusListener(this));
        // The close button does nothing by itself, so any closing must be done by code such as a
        // window listener.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public void scheduleBringToFront() {
        SwingUtilities.invokeLater(() -> {
            try {
                initLock.acquire();
            } catch (InterruptedException e) {
                ServiceLocator.getLogger().log(e);
            }
            // getAndSet makes the check and the update one step: only a run that finds the flag
            // false sends the info request and sets the flag, and each later run calls toFront.
            if (initialized.getAndSet(true)) {
                toFront();
            } else {
                AnalyticsUtil.createInfoRequest();
            }
            initLock.release();
        });
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    @Override
    public void buildContent(@NotNull BaseFrame pView) {
        setTitleKey("mainFrame");
        splitPane = new ClampedSplitPane(this, PosConstraint.createFromParentSpecOnly(pView, "||<>m<>,||<>m<>"), LeftMenu.computeMenuWidth()).withName("split");
        // LeftMenu takes splitPane, so the split pane must be built first.
        explorerView = new LeftMenu(splitPane);
        MScroll scrollPaneRight = new MScroll(PosConstraint.createFromParentSpecOnly(splitPane, "||<>m<>,||<>m<>")).name("scrollRight");
        ViewManager.init(scrollPaneRight, explorerView);
        splitPane.setComponents(explorerView, scrollPaneRight, true);
    }

    @Override
    public void onInit() {
        ViewManager.showView(ViewManager.browseView);
        new Thread(() -> {
            // The sleeps add up, so the four resets happen about 0, 75, 225 and 450 ms after the
            // thread starts.
            for (int i = 0; i < 4; i++) {
                try {
                    Thread.sleep(i * 75L);
                } catch (InterruptedException e) {
                    ServiceLocator.getLogger().log(e);
                }
                // The reset is posted to the Swing event thread, because Swing components are
                // changed there.
                SwingUtilities.invokeLater(() -> splitPane.resetToPreferredSizes());
            }
        }).start();
    }

    public LeftMenu getExplorerView() {
        return explorerView;
    }
}
