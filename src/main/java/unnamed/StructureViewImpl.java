package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the main window. It is built on the event thread the first time it is needed (a built
 * window shows itself), and built again after it was disposed.
 */
public class StructureViewImpl implements StructureView {
    private @Nullable MainWindow window;

    @Override
    public void initialize() {
        if (SwingUtilities.isEventDispatchThread()) {
            createWindow();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(this::createWindow);
        } catch (InterruptedException | InvocationTargetException e) {
            ServiceLocator.getLogger().log(e);
        }
    }

    private void createWindow() {
        if (window == null || !window.isDisplayable()) {
            window = new MainWindow();
        }
    }

    /**
     * Opens the window, or brings it to front. The first time this also asks for the analytics
     * consent (MainWindow.scheduleBringToFront).
     */
    @Override
    public void refresh() {
        initialize();
        window.scheduleBringToFront();
    }

    /**
     * Null while the window was never opened (it opens at start, on login or from the game, as
     * Settings.openWindow says).
     */
    @Override
    public @Nullable BaseFrame getMainFrame() {
        return window;
    }

    @Override
    public @NotNull LeftMenu getLeftMenu() {
        return window.getExplorerView();
    }

    /**
     * Whether the window is shown.
     */
    @Override
    public boolean isEditing() {
        return window != null && window.isVisible();
    }
}
