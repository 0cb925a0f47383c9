/*
 * Modal warning that appears before the ISM window closes while Minecraft keeps running.
 * Confirming stores the optional checkbox choice, records a CLOSE_ISM_KEEP_MC close event,
 * disposes the main frame, closes the session and exits the JVM. Cancelling disposes only this
 * dialog and records an aborted close, so the main frame stays open.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class ISMCloseDialog extends MDialog {
    private MSwitcher checkBox;

    public ISMCloseDialog() {
        super(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR);
        setTitleKey("warnCloseISM");
    }

    @Override
    public void init(@NotNull BaseDialog pDialog) {
        new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,[[p<60>")).setKey("warnCloseISM");
        // The confirm button sits at the left and anchors the checkbox position below.
        final MButton confirmButton = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[p,]]s")).addAction((event) -> onConfirm())
                                                                                                             .title("warnCloseISM");
        // The continue button is marked as the dialog's default button.
        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,]]s")).addAction((event) -> onCancel())
                                                                               .defButton()
                                                                               .title("warnContinueISM");
        // The checkbox sits below the confirm button; if it is ticked, confirming sets
        // warnCloseIsm.
        checkBox = new MSwitcher(PosConstraint.createFromSpec("V[[p,][p", confirmButton), false)
            .title("warnCloseISM");
    }

    /**
     * The setting and the tracking call must run before System.exit, because nothing after exit
     * runs; the session is also closed before the process ends.
     */
    private void onConfirm() {
        if (checkBox.isSelected()) {
            Settings.warnCloseIsm.setValue(true);
        }
        TrackClose.trackCloseEvent(ECloseType.CLOSE_ISM_KEEP_MC);
        ServiceLocator.getViewManager().getMainFrame().dispose();
        ServiceLocator.closeSession();
        System.exit(0);
    }

    /**
     * Only the dialog is disposed; the main frame and session stay as they were.
     */
    private void onCancel() {
        dispose();
        TrackClose.trackCloseEvent(ECloseType.ABORT_CLOSING_ISM);
    }

    @Override
    public void showLater() {
        // Defers showing to the Swing event thread.
        SwingUtilities.invokeLater(this::showDialog);
    }

    @Override
    protected @NotNull String getURI() {
        return "warning-close-ism";
    }
}
