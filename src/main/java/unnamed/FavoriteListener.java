/*
 * Updates a favorite toggle's pressed icon, tooltip and label key on each press, choosing all
 * three from the button's current selection: when it is selected it gets the add tip and the "fav"
 * label, and when it is unselected it gets the remove tip and the "defav" label.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FavoriteListener extends MouseAdapter
{
	final ToggleComp button;
	final MTip addTip;
	final MTip removeTip;
	final MTextArea label;

	FavoriteListener(ToggleComp button, MTip addTip, MTip removeTip, MTextArea label)
	{
		this.button = button;
		this.addTip = addTip;
		this.removeTip = removeTip;
		this.label = label;
	}

	@Override
	public void mousePressed(MouseEvent pMouseEvent)
	{
		button.setPressedIcon(button.isSelected() ? ViewUtil.favIcon : ViewUtil.favPressedIcon);
		button.setTipValue(button.isSelected() ? addTip : removeTip);
		label.setKey(button.isSelected() ? "fav" : "defav");
	}
}
