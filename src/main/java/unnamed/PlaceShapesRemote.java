/*
 * Remote contract, named placeShapes, for placing boxes, walls, circles, spheres, cylinders, tori,
 * disks, cones and pyramids from integer sizes and boolean flags, plus reading a text status and a
 * count. Every method can throw RemoteException because each call crosses the RMI boundary.
 */
package unnamed;

import java.rmi.RemoteException;

public interface PlaceShapesRemote extends RemoteService {
  String NAME = "placeShapes"; //$NON-NLS-1$

  @Override
  default @NotNull String getServiceName() throws RemoteException {
    return NAME;
  }

  /**
   * Only placeBox returns nothing; the other place methods return an int.
   */
  void placeBox(int pX, int pY, int pZ, int pWidth, int pHeight, int pLength) throws RemoteException;

  int placeWall(int pWidth, int pHeight, int pLength, boolean pHollow) throws RemoteException;

  int placeCircle(int pRadius, int pAxis1, boolean pAxis2, boolean pAxis3, boolean pAxis4) throws RemoteException;

  int placeSphere(int pRadius, int pAxis1, boolean pAxis2, boolean pAxis3, boolean pAxis4) throws RemoteException;

  int placeCylinder(int pRadius, int pAxis1, int pAxis2, boolean pAxis3, boolean pAxis4, boolean pAxis5) throws RemoteException;

  int placeTorus(int pRadius, int pAxis1, int pAxis2, boolean pAxis3, boolean pAxis4, boolean pAxis5, boolean pAxis6) throws RemoteException;

  int placeDisk(int pRadius, boolean pAxis1, boolean pAxis2) throws RemoteException;

  int placeCone(int pRadius, int pAxis1, int pAxis2, boolean pAxis3, boolean pAxis4) throws RemoteException;

  int placePyramid(int pX, int pY, int pZ, int pSize, int pHeight) throws RemoteException;

  @NotNull String getStatus() throws RemoteException;

  int getCount() throws RemoteException;
}
