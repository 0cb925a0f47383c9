package unnamed;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class AnalyticsNoteView extends MDialog {
  private MButton focusButton;

  AnalyticsNoteView(final Frame pParent, final WindowSizePreset pPreset) {
    super(pParent, pPreset);
  }

  @Override
  public void init(@NotNull final BaseDialog pDialog) {
    final HyperlinkEditor info = new HyperlinkEditor(PosConstraint.createFromParentSpecOnly(pDialog, "[[m,[[p")) //$NON-NLS-1$
      .setTextKey("psInfo");
    AnalyticsUtil.session = new MCombo(PosConstraint.createFromSpec("V[[p,[]p", //$NON-NLS-1$
      info))
      .title("psInfo0", "psInfo1", "psInfo2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // Combo index and preset are mirrored: preset 0 selects index 2, and preset 2 selects index 0.
    AnalyticsUtil.session.setSelectedIndex(2 - AnalyticsSettings.presetSetting.getValue());
    focusButton = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,]]s")) //$NON-NLS-1$
      .addAction(pE -> pDialog.dispose()).title("psInfo");
    pDialog.addWindowListener(new AnalyticsNoteWindowListener(this));
  }

  @Override
  public void showLater() {
    // focusButton is only assigned in init, so it must exist before focus is requested.
    SwingUtilities.invokeLater(() -> {
      buildDialog();
      focusButton.requestFocus();
      showDialog();
    });
  }

  @Override
  public void dispose() {
    // Closing the main frame disposes this dialog again, when session may already be the Settings
    // page's combo, so only the close of a dialog still open stores the selection.
    final boolean open = isDisplayable();
    super.dispose();
    // Any close records consent and stores the selection back through the same inverse mapping.
    if (open) {
      AnalyticsSettings.consentSetting.setValue(true);
      AnalyticsSettings.setPreset(2 - AnalyticsUtil.session.getSelectedIndex());
    }
  }

  @Override
  protected @NotNull String getURI() {
    return UriPath.DIALOG + "analytics-notification/"; //$NON-NLS-1$
  }
}
