/*
 * Results view that passes its content size on to the layered parent panel; for example, content
 * of 600x400 with maxWidth 850 sets the parent to 850x570.
 */
package unnamed;

class ResultsPanel extends ResultsView
{
	final LayeredViewPanel parent;
	final int maxWidth;

	ResultsPanel(PosConstraint cons, MScroll scroll, Setting2 size, boolean showExtra,
				 LayeredViewPanel pView, int maxWidth)
	{
		super(cons, scroll, size, showExtra);
		parent = pView;
		this.maxWidth = maxWidth;
	}

	@Override
	public void setContentSize(int pWidth, int pHeight)
	{
		parent.setPreferredDimensions(Math.max(pWidth, maxWidth), pHeight + 170);
	}

	@Override
	public int getLayoutId()
	{
		return 0;
	}
}
