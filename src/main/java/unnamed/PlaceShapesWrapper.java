/*
 * Adapts the remote shape service, found under the name "placeShapes" in the service registry, to
 * the local PlaceShapes interface. initialize registers with the connector and tries the lookup.
 * remote() repeats the lookup whenever the reference is still null. Each forwarding method logs a
 * RemoteException and then throws an IllegalArgumentException with no message or cause, so callers
 * only see an unchecked exception.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public class PlaceShapesWrapper implements PlaceShapes {
    /**
     * Stays null until a lookup succeeds; each call while it is null looks it up again.
     */
    private PlaceShapesRemote mRemotePlaceShapes;

    @Override
    public void initialize() {
        try {
            ServiceLocator.getConnector().registerEntity();
            mRemotePlaceShapes = (PlaceShapesRemote) ServiceLocator.getRegistry()
                    .lookup("placeShapes");
        } catch (RemoteException | NotBoundException pE) {
            // Lookup failures are only logged, and mRemotePlaceShapes stays unset until a later
            // call looks it up again.
            ServiceLocator.getLogger().log(pE);
        }
    }

    @Override
    public void placeShapes(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ) {
        try {
            // Passes the six position and size values to the remote placeBox unchanged.
            remote().placeBox(pX, pY, pZ, pSizeX, pSizeY, pSizeZ);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            // The RemoteException is not attached to this exception, so the log entry is the only
            // record of the remote cause.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeWall(int pSizeX, int pSizeY, int pSizeZ, boolean pHollow) {
        try {
            // Returns whatever int the remote wall placement reports.
            return remote().placeWall(pSizeX, pSizeY, pSizeZ, pHollow);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCircle(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) {
        try {
            return remote().placeCircle(pRadius, pThickness, pWall, pFilled, pHollow);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeSphere(int pRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow) {
        try {
            return remote().placeSphere(pRadius, pThickness, pWall, pFilled, pHollow);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCylinder(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled, boolean pHollow) {
        try {
            return remote().placeCylinder(pRadius, pThickness, pHeight, pWall, pFilled, pHollow);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeTorus(int pRadius, int pTubeRadius, int pThickness, boolean pWall, boolean pFilled, boolean pHollow, boolean pCentered) {
        try {
            return remote().placeTorus(pRadius, pTubeRadius, pThickness, pWall, pFilled, pHollow, pCentered);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeDisk(int pRadius, boolean pFilled, boolean pHollow) {
        try {
            return remote().placeDisk(pRadius, pFilled, pHollow);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placeCone(int pRadius, int pThickness, int pHeight, boolean pWall, boolean pFilled) {
        try {
            return remote().placeCone(pRadius, pThickness, pHeight, pWall, pFilled);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int placePyramid(int pX, int pY, int pZ, int pSize, int pHeight) {
        try {
            return remote().placePyramid(pX, pY, pZ, pSize, pHeight);
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public @NotNull String getStatus() {
        try {
            return remote().getStatus();
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getBlockCount() {
        try {
            // The local getBlockCount maps to the remote getCount.
            return remote().getCount();
        } catch (RemoteException pE) {
            ServiceLocator.getLogger().log(pE);
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the cached reference or looks it up. A NotBoundException is wrapped in a
     * RemoteException named after the service, so callers catch one exception type, and the field
     * stays null for the next attempt.
     */
    private PlaceShapesRemote remote() throws RemoteException {
        if (mRemotePlaceShapes == null) {
            try {
                // A successful lookup is cached, so later calls skip the registry.
                mRemotePlaceShapes = (PlaceShapesRemote) ServiceLocator.getRegistry().lookup("placeShapes");
            } catch (final NotBoundException pE) {
                throw new RemoteException("placeShapes", pE);
            }
        }
        return mRemotePlaceShapes;
    }
}
