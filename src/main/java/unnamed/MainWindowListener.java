package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.jetbrains.annotations.NotNull;

/**
 * The window's close button: asks with ISMCloseDialog, unless its "don't warn again" box was
 * ticked once (Settings.warnCloseIsm), then closes at once as the dialog would.
 */
public class MainWindowListener extends WindowAdapter {
    private final @NotNull MainWindow window;

    public MainWindowListener(@NotNull MainWindow pWindow) {
        window = pWindow;
    }

    @Override
    public void windowClosing(WindowEvent pEvent) {
        if (!Settings.warnCloseIsm.getValue()) {
            new ISMCloseDialog().open();
            return;
        }
        TrackClose.trackCloseEvent(ECloseType.CLOSE_ISM_KEEP_MC);
        window.dispose();
        ServiceLocator.closeSession();
        System.exit(0);
    }
}
