/*
 * Makes a text label act as a link: a press runs the given action, entering swaps in the
 * underlined hover font, and exiting restores the plain mono font.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverLinkListener extends MouseAdapter
{
	final Runnable action;
	final MTextArea label;

	HoverLinkListener(Runnable action, MTextArea label)
	{
		this.action = action;
		this.label = label;
	}

	@Override
	public void mousePressed(MouseEvent pMouseEvent)
	{
		action.run();
	}

	@Override
	public void mouseEntered(MouseEvent pMouseEvent)
	{
		label.setFont(ViewUtil.hoverFont);
	}

	@Override
	public void mouseExited(MouseEvent pMouseEvent)
	{
		label.setFont(MStyleUtil.getFontMono());
	}
}
