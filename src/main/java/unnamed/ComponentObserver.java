package unnamed;

/**
 * An observer that is informed about components being added to or
 * removed from the GUI
 */
public class ComponentObserver
{
	/**
	 * Is called when a Component has been added. Use
	 * {@link ComponentObservers#register(ComponentObserver)} to register this
	 * observer to receive events.
	 * 
	 * @param pComp
	 *            The component that has been added
	 * 
	 * @see ComponentObservers#register(ComponentObserver)
	 * 
	 */
	public void componentAdded(final MComponent pComp)
	{
	}
	

	/**
	 * Is called when a Component has been removed. Use
	 * {@link ComponentObservers#register(ComponentObserver)} to register this
	 * observer to receive events.
	 * 
	 * @param pComp
	 *            The component that has been removed
	 * @see ComponentObservers#register(ComponentObserver)
	 */
	public void componentRemoved(final MComponent pComp)
	{
	}
	
}
