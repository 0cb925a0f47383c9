/*
 * Caps the split pane's divider at the left menu's computed width: with a width of 200, a request
 * for 350 lands at 200.
 */
package unnamed;

class ClampedSplitPane extends SplitPane
{
    final MainWindow owner;

    ClampedSplitPane(MainWindow mainWindow, Pos pPos, int pIntValue)
    {
        super(pPos, pIntValue);
        owner = mainWindow;
    }

    @Override
    public void setDividerLocation(int pText)
    {
        super.setDividerLocation(Math.min(LeftMenu.computeMenuWidth(), pText));
    }
}
