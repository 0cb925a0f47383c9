/*
 * Viewport that applies a new view position only while the owning MScroll has autoHide set.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JViewport;

class ScrollViewport extends JViewport
{
	final MScroll scroll;
	
	ScrollViewport(MScroll pScroll)
	{
		super();
		scroll = pScroll;
	}
	
	@Override
	public
	void setViewPosition(Point pPoint1)
	{
		if(scroll.autoHide)
			super.setViewPosition(pPoint1);
	}
}
