/*
 * Switches a hint field between its editing and idle looks. On focus gain it records the text and
 * drops the hint (or any text when clearOnFocus is set). On loss an empty field gets the hint back
 * in italic. Both do nothing while suspended.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

 class HintFocusListener implements FocusListener {

	final HintTextField owner;

	HintFocusListener(HintTextField pOwner) {
		owner = pOwner;
	}

	@Override
	public void focusGained(FocusEvent pFocusEvent) {
		if (!owner.suspended) {
			// Captured before any clearing. If this is the hint, Escape turns it into empty text
			// instead.
			owner.savedText = owner.getText( );
			if (owner.clearOnFocus || owner.getText( ).equals(owner.hintText)) {
				owner.setText("");
				owner.setForeground(MStyleUtil.getColorFooter( ));
				owner.setFont(MStyleUtil.getFontBold( ));
			}
			owner.setBackground(MStyleUtil.getColorScroll( ));
			owner.setBorder(MStyleUtil.getBorderFocus( ));
		}
	}

	@Override
	public void focusLost(FocusEvent pFocusEvent) {
		if (!owner.suspended) {
			if (owner.getText( ).isEmpty( )) {
				owner.setText(owner.hintText);
				owner.setForeground(MStyleUtil.getColorSidebar( ));
				owner.setFont(MStyleUtil.getFontItalic( ));
			}
			owner.setBackground(MStyleUtil.getColorTab( ));
			owner.setBorder(MStyleUtil.getBorderDefault( ));
		}
	}
}
