/*
 * Declares the view-manager operations callable over RMI. Each method mirrors ViewManager2 but
 * declares RemoteException. Here setPosGreen and setPosRed require non-null positions, whereas
 * ViewManager2 accepts null.
 */
package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

public interface RemoteViewManager extends RemoteService {
  String REGISTRY_NAME = "viewManager";
  
  boolean isCurrent(@NotNull ViewType pViewType) throws RemoteException;
  
  void setPos(@NotNull ViewType pViewType, @NotNull IPos pPos, int pId) throws RemoteException;
  
  void setPosGreen(@NotNull IPos pPos) throws RemoteException;
  
  void setPosRed(@NotNull IPos pPos) throws RemoteException;
  
  void makeNote(@NotNull String pLangKey, @NotNull String pValue) throws RemoteException;
  
  void deinitializeObjects(@NotNull ViewType pViewType) throws RemoteException;
  
  void displayFrame(@NotNull ViewType pViewType) throws RemoteException;
  
  void displayLeftMenu(@NotNull ViewType pViewType, int pId) throws RemoteException;
  
  void displayLeftMenu(@NotNull ViewType pViewType) throws RemoteException;
  
  void refresh() throws RemoteException;
  
  @Override
  @NotNull
  default String getServiceName() throws RemoteException {
    // Served under viewManager, the same name that ModStateKeys gives viewManagerKey.
    return REGISTRY_NAME;
  }
}
