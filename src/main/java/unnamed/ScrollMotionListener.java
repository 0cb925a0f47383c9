package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import org.jetbrains.annotations.NotNull;

/**
 * listener for mouse motion
 */
class ScrollMotionListener implements MouseMotionListener
{
	final MScroll scroll;
	
	ScrollMotionListener(MScroll pSelect)
	{
		scroll = pSelect;
	}
	
	@Override
	public
	void mouseDragged(MouseEvent pEvent)
	{
		//ignore
	}
	
	@Override
	public
	void mouseMoved(@NotNull MouseEvent pEvent)
	{
		// The position is recorded only while dragging is set; drags never update it.
		if(scroll.dragging)
			scroll.viewStart = pEvent.getPoint();
	}
}
