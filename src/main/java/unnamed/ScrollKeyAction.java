package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;

/**
 * Even i moves models[0] and odd i moves models[1]. bindKeys passes vertical first, then
 * horizontal.
 */
class ScrollKeyAction extends AbstractAction {
	final BoundedRangeModel[] models;
	final int i;

	final MScroll owner;

	ScrollKeyAction(final MScroll owner, final BoundedRangeModel[] models, final int i) {
		this.owner = owner;
		this.models = models;
		this.i = i;
	}

	@Override
	public void actionPerformed(final ActionEvent pEvent) {
		models[i % 2].setValue(i % 2 == 0 ? -40 : 40);
	}
}
