package unnamed;

/**
 * Each remote call is handed unchanged to the view handler from ServiceLocator. Results and
 * exceptions therefore come from that handler.
 */
public class ViewManagerServer implements RemoteViewManager
{
    @Override
    public boolean isCurrent(@NotNull ViewType pViews)
    {
        return ServiceLocator.getViewHandler().isCurrent(pViews);
    }

    @Override
    public void setPos(@NotNull ViewType pViews, @NotNull IPos pBlockPos, int pStructure)
    {
        ServiceLocator.getViewHandler().setPos(pViews, pBlockPos, pStructure);
    }

    @Override
    public void setPosGreen(@NotNull IPos pPos)
    {
        ServiceLocator.getViewHandler().setPosGreen(pPos);
    }

    @Override
    public void setPosRed(@NotNull IPos pPos)
    {
        ServiceLocator.getViewHandler().setPosRed(pPos);
    }

    @Override
    public void makeNote(@NotNull String pText, @NotNull String pURI)
    {
        ServiceLocator.getViewHandler().makeNote(pText, pURI);
    }

    @Override
    public void deinitializeObjects(@NotNull ViewType pViews)
    {
        ServiceLocator.getViewHandler().deinitializeObjects(pViews);
    }

    @Override
    public void displayFrame(@NotNull ViewType pViews)
    {
        ServiceLocator.getViewHandler().displayFrame(pViews);
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pViews, int pPos)
    {
        ServiceLocator.getViewHandler().displayLeftMenu(pViews, pPos);
    }

    @Override
    public void displayLeftMenu(@NotNull ViewType pViews)
    {
        ServiceLocator.getViewHandler().displayLeftMenu(pViews);
    }

    @Override
    public void refresh()
    {
        // Unlike the other calls, refresh goes to the view manager and not to the view handler.
        ServiceLocator.getViewManager().refresh();
    }
}
