package unnamed;

/**
 * A view that holds a chosen structure, which the mod can clear (ViewManager.deinitializeObjects).
 */
public interface IViewPlaced
{
	void deinitializeObjects();
}
