/*
 * Asks what to do when a scan target file already exists, showing its absolute path, and reports
 * the choice by setting owner.scanReady. Replace sets it to true and Cancel sets it to false.
 * Change copies a new name into the owner's name field and then sets scanReady from the owner's
 * checkAlreadyExists.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

class InvalidFilenameDialog extends MDialog
{
    /**
     * The conflicting file; only its absolute path is used, in the description text.
     */
    final File                 file;
    final ScanStructureView owner;

    InvalidFilenameDialog(ScanStructureView owner, final Frame pFrame, WindowSizePreset pPreset, final File pFile)
    {
        super(pFrame, pPreset);

        this.owner = owner;
        file = pFile;
    }

    @Override
    public void init(final @NotNull BaseDialog pDialog)
    {
        MTextArea description = new MTextArea(PosConstraint.createFromParentSpecOnly(pDialog, "||m,||m<105>"));

        description.setTextKey("alrdyExists", file.getAbsolutePath());

        int buttonsWidth = Util.getWidth(MStyleUtil.getFontDefault(), LangManager.getAll("bu.rpl", "bu.cnl")) + 50;

        MButton replaceBtn = new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "]]" + buttonsWidth + ",]]s")).addAction(event -> {
            dispose();
            owner.scanReady = true;
        }).title("rpl");

        // Built without an action because its listener needs fileNameField, which is positioned
        // relative to this button and so has to be created after it.
        MButton changeBtn = new MButton(PosConstraint.createFromSpec("V[[" + buttonsWidth + ",][s", replaceBtn), null).title("change");

        CheckGroup checkGroup = new CheckGroup();

        HintTextField fileNameField = new HintTextField(PosConstraint.createFromSpec("[]p<45>,||s", changeBtn)).withTitleKey("fileNme");

        fileNameField.setText(owner.nameField.getText());

        checkGroup.addFields(MFilters.FILE_NAME, fileNameField);

        changeBtn.addActionListener((final ActionEvent pE) -> {
            // A name that fails the FILE_NAME filter leaves the owner's name unchanged, yet the
            // dialog still closes and the existence check runs again on the old name.
            if (checkGroup.validateAll())
            {
                owner.nameField.setText(fileNameField.getText());
            }

            dispose();
            owner.scanReady = owner.checkAlreadyExists();
        });

        new MButton(PosConstraint.createFromParentSpecOnly(pDialog, "[[" + buttonsWidth + ",]]s")).addAction(event -> {
            dispose();
            owner.scanReady = false;
        }).title("cnl");
    }

    @Override
    public void showLater()
    {
        SwingUtilities.invokeLater(() -> showDialog());
    }

    @Override
    protected @NotNull String getURI()
    {
        return UriPath.PRE_WORLD + "scan-structure/" + UriPath.DIALOG + "invalid-filename/";
    }
}
