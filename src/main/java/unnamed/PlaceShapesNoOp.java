/*
 * Remote shape service that does nothing. placeBox has no effect, every other placement method and
 * getCount return 0, and getStatus returns an empty string.
 */
package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

/**
 * Each method declares RemoteException because the remote interface requires it, but none throws
 * it.
 */
public class PlaceShapesNoOp implements PlaceShapesRemote {
    @Override
    public void placeBox(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ) throws RemoteException {
        // no op
    }

    @Override
    public int placeWall(int pSizeX, int pSizeY, int pSizeZ, boolean pHollow) throws RemoteException {
        return 0;
    }

    @Override
    public int placeCircle(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) throws RemoteException {
        return 0;
    }

    @Override
    public int placeSphere(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) throws RemoteException {
        return 0;
    }

    @Override
    public int placeCylinder(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled, boolean pHollow) throws RemoteException {
        return 0;
    }

    @Override
    public int placeTorus(int pRadius, int pTubeRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow, boolean pCentered) throws RemoteException {
        return 0;
    }

    @Override
    public int placeDisk(int pRadius, boolean pFilled, boolean pHollow) throws RemoteException {
        return 0;
    }

    @Override
    public int placeCone(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled) throws RemoteException {
        return 0;
    }

    @Override
    public int placePyramid(int pX, int pY, int pZ, int pSize, int pHeight) throws RemoteException {
        return 0;
    }

    @Override
    public @NotNull String getStatus() throws RemoteException {
        // An empty string rather than null keeps the @NotNull contract.
        return "";
    }

    @Override
    public int getCount() throws RemoteException {
        return 0;
    }
}
