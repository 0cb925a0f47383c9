/*
 * Relays each insert, remove and attribute change of the owner field's document to one binding.
 * The binding gets the field's current text together with the event.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentForwarder implements DocumentListener {
	final Binding listener;
	final HintTextField owner;

	DocumentForwarder(HintTextField pOwner, Binding pListener) {
		owner = pOwner;
		listener = pListener;
	}

	@Override
	public void insertUpdate(DocumentEvent pE) {
		listener.update(owner.getText( ), pE);
	}

	@Override
	public void removeUpdate(DocumentEvent pE) {
		listener.update(owner.getText( ), pE);
	}

	@Override
	public void changedUpdate(DocumentEvent pE) {
		listener.update(owner.getText( ), pE);
	}
}
