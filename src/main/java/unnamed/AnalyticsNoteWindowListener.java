package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the consent dialog with the window button goes through its dispose, like its button.
 */
class AnalyticsNoteWindowListener extends WindowAdapter {
  private final AnalyticsNoteView view;

  AnalyticsNoteWindowListener(final AnalyticsNoteView pView) {
    view = pView;
  }

  @Override
  public void windowClosing(final WindowEvent pEvent) {
    view.dispose();
  }
}
