/*
 * Keeps a combo's popup in step with focus on its text field, while bit 1 of the combo's
 * searchFlags is set: gaining focus opens the popup, and losing it closes the popup and writes the
 * selected item back into the field.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ComboFocusHandler implements FocusListener {
    final HintTextField textField;
    final MCombo combo;

    ComboFocusHandler(MCombo pCombo, HintTextField pTextField) {
        combo = pCombo;
        textField = pTextField;
    }

    @Override
    public void focusLost(FocusEvent pE) {
        // lowest search flag: popup follows the focus of the text field
        if ((combo.searchFlags & 1) != 0) {
            combo.hidePopup();
            // Read after the popup closes, so the field shows the item left selected; with no
            // selection the typed text stays as it is.
            final Object sel = combo.getSelectedItem();
            if (sel != null)
                textField.setText(sel.toString());
        }
    }

    @Override
    public void focusGained(FocusEvent pE) {
        if ((combo.searchFlags & 1) != 0)
            combo.showPopup();
    }
}
