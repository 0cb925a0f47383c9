/*
 * Checks the owner's six green and red position fields and enables its apply button only when the
 * two corners pass every axis check. It listens to every field, and each change re-evaluates
 * isActive later on the event thread. Its CheckSign, attached to the apply button, carries the key
 * and title set through the Titled methods.
 */
package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

class PositionFieldValidator implements Titled, Callback
{
    private final @NotNull CheckSign minAreaField;
    final ScanStructureView owner;

    PositionFieldValidator(ScanStructureView owner)
    {
        this.owner = owner;
        minAreaField = new CheckSign(owner.applyButton, null).withKey("minArea");

        owner.greenPosX.addListener(this);
        owner.greenPosY.addListener(this);
        owner.greenPosZ.addListener(this);
        owner.redPosX.addListener(this);
        owner.redPosY.addListener(this);
        owner.redPosZ.addListener(this);
    }

    @Override
    public void refresh()
    {
        minAreaField.show();
    }

    @Override
    public @NotNull PositionFieldValidator setText(String pText)
    {
        minAreaField.withKey(pText);

        return this;
    }

    @Override
    public @NotNull PositionFieldValidator setTitle(String pTitle)
    {
        minAreaField.withText(pTitle);

        return this;
    }

    @Override
    public @NotNull CheckSign getCheckSign()
    {
        return minAreaField;
    }

    @Override
    public boolean isActive()
    {
        // Y is matched against ViewUtil.zeroTo255Range, and X and Z against ViewUtil.wideRange. On
        // every axis the two corners must also differ, so green Y "10" with red Y "10" fails the
        // whole check.
        boolean y = ViewUtil.zeroTo255Range.matches(owner.greenPosY.getText()) && ViewUtil.zeroTo255Range.matches(
                owner.redPosY.getText()) && !owner.greenPosY.getText().equals(owner.redPosY.getText());

        return isPairValid(owner.greenPosX, owner.redPosX) && y && isPairValid(owner.greenPosZ, owner.redPosZ);
    }

    public void onChange(final DocumentEvent e)
    {
        // Deferred so the button state changes on the event thread, after the document change has
        // been handled.
        SwingUtilities.invokeLater(() -> owner.applyButton.setEnabled(isActive()));
    }

    private boolean isPairValid(final @NotNull HintTextField pField1, final @NotNull HintTextField pField2)
    {
        return ViewUtil.wideRange.matches(pField1.getText()) && ViewUtil.wideRange.matches(pField2.getText()) && !pField1.getText().equals(pField2.getText());
    }


    @Override
    public void action(final Object pObject)
    {
        // The callback must be given a DocumentEvent; any other object makes this cast throw.
        onChange((DocumentEvent) pObject);
    }
}
