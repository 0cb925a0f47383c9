/*
 * Serves RemoteViewManager calls by handing each to the object ServiceLocator returns as the
 * project listener, with arguments and results passed through unchanged. The target is fetched
 * from ServiceLocator on every call rather than stored.
 */
package unnamed;

public class ViewManagerServer implements RemoteViewManager
{
    @Override
    public boolean isCurrent(@NotNull ViewType pViews)
    {
        return ServiceLocator.getProjectListener().isCurrent(pViews);
    }

    @Override
    public void setPos(@NotNull ViewType pViews, @NotNull IPos pBlockPos, int pStructure)
    {
        ServiceLocator.getProjectListener().setPos(pViews, pBlockPos, pStructure);
    }

    @Override
    public void setPosGreen(@NotNull IPos pPos)
    {
        ServiceLocator.getProjectListener().setPosGreen(pPos);
    }

    @Override
    public void setPosRed(@NotNull IPos pPos)
    {
        ServiceLocator.getProjectListener().setPosRed(pPos);
    }

    @Override
    public void makeNote(@NotNull String pText, @NotNull String pURI)
    {
        ServiceLocator.getProjectListener().makeNote(pText, pURI);
    }

    @Override
    public void deinitializeObjects(@NotNull ViewType pViews)
    {
        ServiceLocator.getProjectListener().deinitializeObjects(pViews);
    }

    @Override
    public void displayFrame(@NotNull ViewType pViews)
    {
        ServiceLocator.getProjectListener().displayFrame(pViews);
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pViews, int pPos)
    {
        ServiceLocator.getProjectListener().displayLeftMenu(pViews, pPos);
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pViews)
    {
        ServiceLocator.getProjectListener().displayLeftMenu(pViews);
    }

    @Override
    public void refresh()
    {
        // The only call not routed through the project listener; it goes to the view manager
        // instead.
        ServiceLocator.getViewManager().refresh();
    }
}
