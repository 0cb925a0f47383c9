package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;

/**
 * Even i moves models[0] and odd i moves models[1]. bindKeys passes vertical first, then
 * horizontal; up and left (i < 2) scroll back, down and right forward.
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
		models[i % 2].setValue(models[i % 2].getValue() + (i < 2 ? -40 : 40));
	}
}
