/*
 * On each mouse press, sets the radio's pressed icon to the remove icon if it is already selected,
 * and to the save icon otherwise.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RadioPressAdapter extends MouseAdapter
{
	final MRadio radio;

	RadioPressAdapter( MRadio pRadio )
	{
		radio = pRadio;
	}

	@Override
	public void mousePressed( MouseEvent pE )
	{
		if( radio.isSelected() )
		{
			radio.setPressedIcon( MStyleUtil.getIconRemove() );
		}
		else
		{
			radio.setPressedIcon( MStyleUtil.getIconSave() );
		}
	}
}
