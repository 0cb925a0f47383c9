package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A left click anywhere on a compact creator card opens the creator's detail view; the right
 * button is left to the card's context menu.
 */
class CreatorPanelMouseListener extends MouseAdapter
{
	final CreatorTab owner;

	CreatorPanelMouseListener(CreatorTab pOwner)
	{
		owner = pOwner;
	}

	@Override
	public void mouseClicked(MouseEvent pMouseEvent)
	{
		if (SwingUtilities.isLeftMouseButton(pMouseEvent))
		{
			ViewManager.showCreatorView(owner.creator);
		}
	}
}
