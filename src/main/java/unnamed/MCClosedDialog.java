/*
 * Dialog shown when the Minecraft side has gone and the minecraftClosed setting is "ask". Its two
 * buttons either exit the process or keep ISM running, resetting structure features and clearing
 * the managers. The checkbox lets either choice be saved as "closeISM" or "keepISMOpen", the same
 * values MCSideState.handleMcClosed branches on.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class MCClosedDialog extends MDialog {
    private MSwitcher checkBox;

    public MCClosedDialog() {
        super(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.FOUR);
        setTitleKey("mcClosed");
    }

    @Override
    public void init(@NotNull BaseDialog pDialog) {
        // The layout matches ISMCloseDialog: the text on top, confirm on the left, the default
        // button on the right, and the checkbox under confirm.
        new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,[[p<60>")).setKey("mcClosed");
        final MButton confirmButton = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[p,]]s")).addAction((event) -> onConfirm())
                                                                                                              .title("closeISM");
        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,]]s")).addAction((event) -> onKeep())
                                                                               .defButton()
                                                                               .title("continueISM");
        // If it is ticked, the chosen button stores its action in minecraftClosed, so
        // handleMcClosed no longer opens this dialog.
        checkBox = new MSwitcher(PosConstraint.createFromSpec("V[[p,][p", confirmButton), false)
            .title("rememberDecision", new MTip());
    }

    /**
     * This path disposes the frame and exits without closing the session; the setting and the
     * tracking call are made first, since System.exit ends the process.
     */
    private void onConfirm() {
        if (checkBox.isSelected()) {
            Settings.minecraftClosed.setValue("closeISM");
            closeSettingsTab();
        }
        TrackClose.trackCloseEvent(ECloseType.ISM_CLOSED_MANUALLY);
        ServiceLocator.getViewManager().getMainFrame().dispose();
        System.exit(0);
    }

    /**
     * Keeping ISM open resets the structure features and clears the managers, as on the automatic
     * keepISMOpen path.
     */
    private void onKeep() {
        if (checkBox.isSelected()) {
            Settings.minecraftClosed.setValue("keepISMOpen");
            closeSettingsTab();
        }
        Feature.resetStructureFeatures();
        dispose();
        TrackClose.trackCloseEvent(ECloseType.ISM_KEPT_OPEN_MANUALLY);
        ServiceLocator.clearManagers();
    }

    /**
     * Acts only when the settings view is showing its general page. It then calls
     * syncPresetSelection so that the page is resynchronised after minecraftClosed changes.
     */
    private static void closeSettingsTab() {
        if (ViewManager.isCurrentView(ViewManager.settingsView) && ViewManager.settingsView.computeWidth() == EViewSetting.SETTINGS_GENERAL) {
            ViewManager.settingsView.syncPresetSelection();
        }
    }

    @Override
    public void showLater() {
        SwingUtilities.invokeLater(this::showDialog);
    }

    @Override
    protected @NotNull String getURI() {
        return "minecraft-closed";
    }
}
