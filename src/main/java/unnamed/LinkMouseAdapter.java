/*
 * Turns a text area into a link to the creator of the slider's project. A press opens the creator
 * view, and hovering swaps the label to the hover font, restoring the mono font on exit.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkMouseAdapter extends MouseAdapter {

	final MTextArea label;
	final ProjectDetailSlider slider;

	/**
	 * Constructor.
	 *
	 * @param projectDetailSlider the owning {@link ProjectDetailSlider}
	 * @param pLabel              the to be modified {@link MTextArea}
	 */
	LinkMouseAdapter(final ProjectDetailSlider projectDetailSlider, final MTextArea pLabel) {
		super();
		this.slider = projectDetailSlider;
		this.label = pLabel;
	}

	@Override
	public void mousePressed(final MouseEvent pE) {
		// The project is read when the press happens, so the link follows whatever project the
		// slider holds at that moment.
		ViewManager.showCreatorView(this.slider.project.getCreator());
	}

	@Override
	public void mouseEntered(final MouseEvent pE) {
		this.label.setFont(ViewUtil.hoverFont);
	}

	@Override
	public void mouseExited(final MouseEvent pE) {
		this.label.setFont(MStyleUtil.getFontMono());
	}

}
