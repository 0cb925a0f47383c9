/*
 * Holds one static, process-wide list of observers and forwards each added or removed component to
 * all of them in registration order.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Manages {@link ComponentObserver} and provides functionality for notifying
 * observers
 */
public final class ComponentObservers {

	private ComponentObservers()
	{
		
	}
	
	/* *******************************************************************************
	 * fields
	 * *******************************************************************************/
	
	private static final LinkedList<ComponentObserver> observers = new LinkedList<ComponentObserver>();
	

	/* *******************************************************************************
	 * methods
	 * *******************************************************************************/


	public static void register(final ComponentObserver pObserver)
	{
		// There is no duplicate check: an observer registered twice is notified twice, and
		// unregister removes only one occurrence.
		observers.add(pObserver);
	}
	

	public static void unregister(final ComponentObserver pObserver)
	{
		observers.remove(pObserver);
	}


	public static void notifyAdded(final MComponent pComp)
	{
		// An observer that registers or unregisters during this loop changes the list under its
		// iterator, which makes LinkedList throw ConcurrentModificationException.
		for (final ComponentObserver observer : observers)
		{
			observer.componentAdded(pComp);
		}
	}

	public static void notifyRemoved(final MComponent pComp)
	{
		for (final ComponentObserver observer : observers)
		{
			observer.componentRemoved(pComp);
		}
	}
	
}
