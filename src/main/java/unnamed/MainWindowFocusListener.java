/*
 * Sets the entry store active when the window gains focus and inactive when it loses focus.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import org.jetbrains.annotations.NotNull;

/**
 * Page-view time counts only while the main window has the focus.
 */
public class MainWindowFocusListener implements WindowFocusListener {
    public MainWindowFocusListener(@NotNull MainWindow pWindow) {
    }

    @Override
    public void windowGainedFocus(WindowEvent pEvent) {
        // The store is fetched through ServiceLocator on each event, so no reference to it is held
        // here.
        ServiceLocator.getEntryStore().getStore().setActive(true);
    }

    @Override
    public void windowLostFocus(WindowEvent pEvent) {
        ServiceLocator.getEntryStore().getStore().setActive(false);
    }
}
