package unnamed;

import javax.swing.SwingUtilities;

/**
 * Warns before closing ISM while Minecraft keeps running; confirming ends the JVM.
 */
public class ISMCloseDialog extends AbstractDialog {
    private MSwitcher checkBox;

    public ISMCloseDialog() {
        super(ServiceLocator.getViewManager().getFrame(), WindowSizePreset.FOUR);
        setTitleKey("warnCloseISM");
    }

    @Override
    public void init(@NotNull BaseDialog pDialog) {
        new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,[[p<60>")).setKey("warnCloseISM");
        final MButton confirmButton = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[p,]]s")).addAction((event) -> onConfirm())
                                                                                                             .setTitleKey("warnCloseISM");
        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,]]s")).addAction((event) -> onCancel())
                                                                               .requestFocusDelayed()
                                                                               .setTitleKey("warnContinueISM");
        // The checkbox sits below the confirm button; if it is ticked, confirming sets
        // skipCloseWarning.
        checkBox = new MSwitcher(PosConstraint.createFromSpec("V[[p,][p", confirmButton), false)
            .withKey("warnCloseISM");
    }

    /**
     * The close is tracked and the session closed before System.exit, because nothing after that
     * call runs.
     */
    private void onConfirm() {
        if (checkBox.isSelected()) {
            Settings.skipCloseWarning.set(true);
        }
        TrackClose.trackClose(CloseType.CLOSE_ISM_KEEP_MC);
        ServiceLocator.getViewManager().getFrame().dispose();
        ServiceLocator.getSession().close();
        System.exit(0);
    }

    /**
     * Cancel only closes the dialog and records the abort; settings are left untouched.
     */
    private void onCancel() {
        dispose();
        TrackClose.trackClose(CloseType.ABORT_CLOSING_ISM);
    }

    @Override
    public void scheduleDisplay() {
        // Display is queued on the Swing event thread.
        SwingUtilities.invokeLater(this::display);
    }

    @Override
    protected @NotNull String getDialogId() {
        return "warning-close-ism";
    }
}
