/*
 * Places a bounding box through the bounding-box client, using the coordinates last passed to
 * setCurrentBox, then disables itself until the box changes. A click first copies the current box
 * into the last-marked fields, so isChanged compares the current box with the one marked last.
 * updateButton shows the changed-area sign only when the client reports PLACED and the box
 * differs.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class BoundingBoxButton extends MButton
{
  private final CheckSign areaChangeHelper;
  private int lastX;
  private int lastY;
  private int lastZ;
  private int lastDimX;
  private int lastDimY;
  private int boxX;
  private int boxY;
  private int boxZ;
  private int boxDimX;
  private int boxDimY;
  
  public BoundingBoxButton(@NotNull PosConstraint pPos, int pCachedDimY)
  {
    super(pPos, null);
    // The Y extent sent to place is always the constructor's pCachedDimY, and boxDimY is passed as
    // the third dimension.
    addActionListener(pE ->
    {
      lastX = boxX;
      lastY = boxY;
      lastZ = boxZ;
      lastDimX = boxDimX;
      lastDimY = boxDimY;
      Pos2 pos = new Pos2(lastX, lastY, lastZ);
      ServiceLocator.getBoundingBoxClient()
          .place(pos, new Dimension2(lastDimX, pCachedDimY, lastDimY));
      
      disableButton();
      
      updateButton();
    });
    
    title("markArea");
    
    areaChangeHelper = new CheckSign(this)
        .withKey("changedArea");
    
    // The sign is set once at construction, and every later setCurrentBox call refreshes it.
    updateButton();
  }
  
  private void disableButton()
  { setEnabled(false); }
  
  private void updateButton()
  {
    if (ServiceLocator.getBoundingBoxClient().getState() ==
        BoundingBoxState.PLACED && isChanged())
    { areaChangeHelper.show(); }
    else
    { areaChangeHelper.hide(); }
  }
  
  private boolean isChanged()
  {
    return boxX != lastX ||
           boxY != lastY ||
           boxZ != lastZ ||
           boxDimX != lastDimX ||
           boxDimY != lastDimY;
  }
  
  public void setCurrentBox(int[] pValues)
  {
    // pValues must hold at least five entries in the order x, y, z, dimX, dimY; a shorter array
    // throws ArrayIndexOutOfBoundsException before any field or the sign is updated.
    boxX = pValues[0];
    boxY = pValues[1];
    boxZ = pValues[2];
    boxDimX = pValues[3];
    boxDimY = pValues[4];
    updateButton();
    // Markable again once the box differs from the one marked last.
    setEnabled(isChanged());
  }
}
