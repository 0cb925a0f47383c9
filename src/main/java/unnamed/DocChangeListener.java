package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Sends insert, remove and attribute changes to the same callback. Only the event itself tells
 * them apart.
 */
public class DocChangeListener implements DocumentListener {
	@NotNull private final Callback<DocumentEvent> listener;

	public DocChangeListener(@NotNull Callback<DocumentEvent> pChanged) {

		listener = pChanged;
	}

	/**
	 * Invoked when text is inserted into the document.
	 */
	@Override
	public void insertUpdate(DocumentEvent pE) {
		listener.action(pE);
	}

	/**
	 * Invoked when text is removed from the document.
	 */
	@Override
	public void removeUpdate(DocumentEvent pE) {
		listener.action(pE);
	}

	/**
	 * Invoked when text attributes change
	 */
	@Override
	public void changedUpdate(DocumentEvent pE) {
		listener.action(pE);
	}
}
