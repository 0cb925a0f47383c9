/*
 * Local interface for placing shapes such as walls, circles, spheres, cones and pyramids, and for
 * reading a status text and a block count.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PlaceShapes extends IInitializable {
    /**
     * The only placement method with no result; PlaceShapesWrapper forwards it to the remote
     * placeBox.
     */
    void placeShapes(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ);

    int placeWall(int pSizeX, int pSizeY, int pSizeZ, boolean pHollow);

    int placeCircle(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow);

    int placeSphere(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow);

    int placeCylinder(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled, boolean pHollow);

    int placeTorus(int pRadius, int pTubeRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow, boolean pCentered);

    int placeDisk(int pRadius, boolean pFilled, boolean pHollow);

    int placeCone(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled);

    int placePyramid(int pX, int pY, int pZ, int pSize, int pHeight);

    @NotNull
    String getStatus();

    /**
     * PlaceShapesWrapper answers this from the remote getCount.
     */
    int getBlockCount();
}
