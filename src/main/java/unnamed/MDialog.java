package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog whose content is built by {@link #init} when it is first shown, after the subclass has
 * set its fields. Each showing is tracked as a page view under {@link #getURI}.
 */
public abstract class MDialog extends BaseDialog {
  private boolean built;

  public MDialog(Frame pFrame, @NotNull WindowSizePreset pWindowSize) {
    super(pFrame, pWindowSize);
  }

  /**
   * The base constructor calls this before the subclass fields are set, so the content comes from
   * init in buildDialog instead.
   */
  @Override
  public void buildContent(BaseDialog pDialog) {
    // built by buildDialog
  }

  public abstract void init(@NotNull BaseDialog pDialog);

  @NotNull
  protected abstract String getURI();

  /**
   * Builds the content once and lays it out.
   */
  public void buildDialog() {
    if (!built) {
      built = true;
      init(this);
      layoutChildren();
    }
  }

  /**
   * A modal dialog blocks here until it is closed.
   */
  public void showDialog() {
    setVisible(true);
  }

  @Override
  public void setVisible(boolean pVisible) {
    if (pVisible) {
      buildDialog();
      TrackView.trackView(getURI());
    }
    super.setVisible(pVisible);
  }

  /**
   * Shows the dialog later on the event thread. Subclasses may prepare more before showing.
   */
  public void showLater() {
    SwingUtilities.invokeLater(this::showDialog);
  }

  /**
   * Opens the dialog through showLater and returns at once.
   */
  @NotNull
  public MDialog open() {
    showLater();
    return this;
  }

  @Override
  @NotNull
  public MDialog setTitleKey(@NotNull String pTitle) {
    super.setTitleKey(pTitle);
    return this;
  }
}
