/*
 * On Escape, puts back the text the field held when it last gained focus, or empties it if that
 * text was the hint, then hands focus to the parent.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EscapeKeyListener extends KeyAdapter {

	final HintTextField owner;

	EscapeKeyListener(HintTextField pOwner) {
		owner = pOwner;
	}

	@Override
	public void keyPressed(@NotNull KeyEvent pEvent) {
		if (pEvent.getKeyCode( ) == KeyEvent.VK_ESCAPE) {
			owner.setText(owner.savedText.equals(owner.hintText) ? "" : owner.savedText);
			// Losing focus here runs focusLost, which shows the hint again if the text is now
			// empty, unless the field is suspended.
			owner.getParent( ).requestFocus( );
		}
	}
}
