/*
 * Builds the dialog for editing and removing the scan creators held by
 * ServiceLocator.getScanCreators(). A combo, stored on the owner as creatorBoxAlt, picks a
 * creator. Its item listener and the update runnable both copy the chosen entry's name and URL
 * into two text fields and move the owner's creatorBox to the matching entry. update is registered
 * on the creator list, runs once while the dialog is built, and is unregistered when Cancel or OK
 * closes the dialog. OK and Apply both validate the name check before writing the edit back by
 * index, but only OK closes the dialog.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

class EditCreatorDialog extends MDialog
{
    /**
     * Shared view whose creatorBoxAlt, creatorBox and linkField this dialog reads and replaces.
     */
    final ScanStructureView owner;

    EditCreatorDialog(ScanStructureView owner, final Frame pFrame, WindowSizePreset pPreset)
    {
        super(pFrame, pPreset);

        this.owner = owner;
    }

    @Override
    public void init(final @NotNull BaseDialog pDialog)
    {
        // Width of the bottom buttons, measured from the localized labels of all five buttons plus
        // 50 pixels of padding, so the longest translation still fits.
        int pWidth = Util.getWidth(MStyleUtil.getFontDefault(), LangManager.getAll("bu.add", "bu.rmv", "bu.cnl", "bu.apply", "bu.ok")) + 50;

        MButton addBtn = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]p,[[s")).addAction((final ActionEvent pE) -> ScanStructureView.openAddCreator()).title("add");

        MPanel comboHolder = new MPanel(PosConstraint.createFromSpec("V||m,[]1", addBtn));
        // The lambda reads owner.creatorBoxAlt only when clicked, so it sees the combo assigned
        // further down, not the one that existed when this button was built.
        MButton rmvBtn = new MButton(PosConstraint.createFromSpec("]]p<>,[]s", comboHolder)).addAction(
                (final ActionEvent pE) -> ServiceLocator.getScanCreators().removeCreator(owner.creatorBoxAlt.getSelectedIndex())).title("rmv");

        CheckGroup checkGroup = new CheckGroup();

        HintTextField fNameField = new HintTextField(PosConstraint.createFromSpec("V]]175,[]s", rmvBtn)).filter(MFilters.URL);

        // The check is forced and its sign button is disabled, so validation always runs on this
        // field and the user can only read the pattern shown in its tooltip.
        MCheckField fNameFilter = new MCheckField(fNameField, MFilters.URL, PosConstraint.createFromSpec("][30,||<>s<>", fNameField));

        fNameFilter.getCheckSign().getButton().tip(new MTip(MFilters.URL.getPattern()));
        fNameFilter.getCheckSign().getButton().setEnabled(false);
        fNameFilter.setForced(true);

        checkGroup.addItem(fNameFilter);

        HintTextField fUrlField = new HintTextField(PosConstraint.createFromSpec("V]]175,[]s", fNameField)).filter(MFilters.URL);

        // Replaces the owner's combo reference; the Remove, OK and Apply lambdas all read this new
        // instance.
        owner.creatorBoxAlt = new MCombo(PosConstraint.createFromSpec("V[[175<>,[]s", comboHolder));

        ItemListener listener = (final ItemEvent pE) -> {
            ScanCreatorEntry creator = ServiceLocator.getScanCreators().getCreator(owner.creatorBoxAlt.getSelectedIndex());

            // creatorBox is kept one position ahead of creatorBoxAlt, so entry 0 here selects
            // entry 1 there.
            owner.creatorBox.setSelectedIndex(owner.creatorBoxAlt.getSelectedIndex() + 1);

            // The link is overwritten only while it still shows its hint text, so a link the user
            // typed is never replaced.
            if (owner.linkField.getText().equals(owner.linkField.getHintText()))
            {
                owner.linkField.setText(creator.getURL());
            }

            fNameField.withText(creator.getName());
            fUrlField.withText(creator.getURL());
        };

        owner.creatorBoxAlt.addItemListener(listener);

        new MTextArea(PosConstraint.createFromSpec("V[[p,||<>p", fNameField)).setKey("nme");
        new MTextArea(PosConstraint.createFromSpec("V[[p,||p", fUrlField)).setKey("url");

        // Reloads the combo names and turns editing on or off. With an empty list the fields are
        // disabled and blanked, because there is no creator index to read.
        Runnable update = () -> {
            owner.creatorBoxAlt.text(ServiceLocator.getScanCreators().getNames());

            boolean enabled = ServiceLocator.getScanCreators().size() > 0;
            rmvBtn.setEnabled(enabled);
            fNameField.setEnabled(enabled);
            fUrlField.setEnabled(enabled);

            if (enabled)
            {
                ScanCreatorEntry creator = ServiceLocator.getScanCreators().getCreator(owner.creatorBoxAlt.getSelectedIndex());

                owner.creatorBox.setSelectedIndex(owner.creatorBoxAlt.getSelectedIndex() + 1);

                fNameField.withText(creator.getName());
                fUrlField.withText(creator.getURL());
            }
            else
            {
                fNameField.withText("");
                fUrlField.withText("");
            }
        };

        // Registered so the dialog refreshes when the creator list reports a change, for example
        // after Remove.
        ServiceLocator.getScanCreators().addListener(update);

        update.run();

        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[" + pWidth + ",]]s")).addAction((final ActionEvent pE) -> {
            pDialog.dispose();
            // Unregistering stops update from writing into the fields of a closed dialog.
            ServiceLocator.getScanCreators().removeListener(update);
        }).title("cnl");

        MButton okBtn = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]" + pWidth + ",]]s")).addAction((final ActionEvent pE) -> {
            if (!checkGroup.validateAll())
            {
                return;
            }

            // Edits the creator at the combo's current index using the field texts; nothing is
            // saved when any check in checkGroup fails.
            ServiceLocator.getScanCreators().editCreator(owner.creatorBoxAlt.getSelectedIndex(), fNameField.getText(), fUrlField.getText());
            ServiceLocator.getScanCreators().removeListener(update);
            pDialog.dispose();
        }).title("ok");

        // Apply saves the same way as OK but keeps the dialog open and leaves update registered.
        new MButton(PosConstraint.createFromSpec("H][" + pWidth + ",]]s", okBtn)).addAction((final ActionEvent pE) -> {
            if (!checkGroup.validateAll())
            {
                return;
            }

            ServiceLocator.getScanCreators().editCreator(owner.creatorBoxAlt.getSelectedIndex(), fNameField.getText(), fUrlField.getText());
        }).title("apply");
    }

    @Override
    public void showLater()
    {
        SwingUtilities.invokeLater(() -> showDialog());
    }

    @Override
    protected @NotNull String getURI()
    {
        return UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "edit-creator/";
    }
}
