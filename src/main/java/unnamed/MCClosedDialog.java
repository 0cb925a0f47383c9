package unnamed;

import javax.swing.SwingUtilities;

/**
 * Shown once Minecraft has closed; asks whether ISM should exit or stay open.
 */
public class MCClosedDialog extends AbstractDialog {
    private MSwitcher checkBox;

    public MCClosedDialog() {
        super(ServiceLocator.getViewManager().getFrame(), WindowSizePreset.FOUR);
        setTitleKey("mcClosed");
    }

    @Override
    public void init(@NotNull BaseDialog pDialog) {
        new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,[[p<60>")).setKey("mcClosed");
        final MButton confirmButton = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[p,]]s")).addAction((event) -> onClose())
                                                                                                              .setTitleKey("closeISM");
        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,]]s")).addAction((event) -> onKeep())
                                                                               .requestFocusDelayed()
                                                                               .setTitleKey("continueISM");
        // If it is ticked, the chosen button stores its action in mcClosedAction, so
        // handleMcClosed no longer opens this dialog.
        checkBox = new MSwitcher(PosConstraint.createFromSpec("V[[p,][p", confirmButton), false)
            .withKeyAndTip("rememberDecision", new MTip());
    }

    /**
     * The close is tracked before System.exit, because nothing after that call runs.
     */
    private void onClose() {
        if (checkBox.isSelected()) {
            Settings.mcClosedAction.set("closeISM");
            closeSettingsTab();
        }
        TrackClose.trackClose(CloseType.ISM_CLOSED_MANUALLY);
        ServiceLocator.getViewManager().getFrame().dispose();
        System.exit(0);
    }

    /**
     * Keeping ISM open clears the managers; with the box ticked the structure features are also
     * reset, as on the automatic keepISMOpen path.
     */
    private void onKeep() {
        if (checkBox.isSelected()) {
            Settings.mcClosedAction.set("keepISMOpen");
            closeSettingsTab();
            Feature.resetStructureFeatures();
        }
        dispose();
        TrackClose.trackClose(CloseType.ISM_KEPT_OPEN_MANUALLY);
        ServiceLocator.clearManagers();
    }

    /**
     * Closes the info view's tab only when that view is current and computeWidth equals
     * SETTINGS_GENERAL; otherwise it does nothing.
     */
    private static void closeSettingsTab() {
        if (ViewManager.isCurrentView(ViewManager.infoView) && ViewManager.infoView.computeWidth() == ViewSetting.SETTINGS_GENERAL) {
            ViewManager.infoView.closeTab();
        }
    }

    @Override
    public void scheduleDisplay() {
        SwingUtilities.invokeLater(this::display);
    }

    @Override
    protected @NotNull String getDialogId() {
        return "minecraft-closed";
    }
}
