/*
 * Abstract layered view that creates its MViewEvent controller once in initialize2 and then reuses
 * it; refresh and reload stop that controller, so initialize2 must run first.
 */
package unnamed;

public abstract class MISMView<S> extends LayeredViewPanel<S> implements DataView
{
	private MViewEvent mController;


	@Override
	public void initialize2()
	{
		if (mController == null)
		{
			mController = new MViewEvent(this);
		}
	}


	@Override
	public void refresh()
	{
		mController.stop();
	}


	protected void reload()
	{
		layoutChildren();
		ViewManager.getLeftMenu().scrollToTop();
		ViewManager.getLeftMenu().scrollToLeft();
		refresh();
	}


	@Override
	public MViewEvent getController()
	{
		return mController;
	}


	@NotNull
	public Feature getFeature()
	{
		final Feature dfbj = Feature.BASIC_FEATURE;
		return dfbj;
	}
}
