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
			owner.savedText = owner.getText( );
			// Text equal to the hint is cleared even if the user typed it.
			if (owner.clearOnFocus || owner.getText( ).equals(owner.hintText)) {
				owner.setText("");
				owner.setForeground(ThemeManager.getColorFooter( ));
				owner.setFont(ThemeManager.getFontBold( ));
			}
			owner.setBackground(ThemeManager.getColorScroll( ));
			owner.setBorder(ThemeManager.getBorderFocus( ));
		}
	}

	@Override
	public void focusLost(FocusEvent pFocusEvent) {
		if (!owner.suspended) {
			// An empty field gets the hint back in italic.
			if (owner.getText( ).isEmpty( )) {
				owner.setText(owner.hintText);
				owner.setForeground(ThemeManager.getColorSidebar( ));
				owner.setFont(ThemeManager.getFontItalic( ));
			}
			owner.setBackground(ThemeManager.getColorTab( ));
			owner.setBorder(ThemeManager.getBorderDefault( ));
		}
	}
}
