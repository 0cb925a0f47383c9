/*
 * Passes each resize of the component it is added to on to TrackResolution.checkResize; moves,
 * shows and hides fall to ComponentAdapter's empty methods.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Hands every resize of the main window to the resolution tracking.
 */
public class MainWindowComponentListener extends ComponentAdapter {
    private final @NotNull TrackResolution trackResolution;

    public MainWindowComponentListener(@NotNull MainWindow pWindow, @NotNull TrackResolution pTrackResolution) {
        trackResolution = pTrackResolution;
    }

    @Override
    public void componentResized(ComponentEvent pEvent) {
        trackResolution.checkResize();
    }
}
