package unnamed;

import java.rmi.RemoteException;

import org.jetbrains.annotations.NotNull;

/**
 * Remote form of ViewManager2; every call can fail with RemoteException.
 */
public interface RemoteViewManager extends RemoteService {
  /**
   * Same string as the name given to viewManagerKey in ModStateKeys.
   */
  String REGISTRY_NAME = "viewManager";
  
  boolean isViewOpen(@NotNull ViewType pViewType) throws RemoteException;
  
  void openView(@NotNull ViewType pViewType, @NotNull IPos pPos, int pId) throws RemoteException;
  
  void addPanel(@NotNull IPos pPos) throws RemoteException;
  
  void removePanel(@NotNull IPos pPos) throws RemoteException;
  
  void setValue(@NotNull String pLangKey, @NotNull String pValue) throws RemoteException;
  
  void closeView(@NotNull ViewType pViewType) throws RemoteException;
  
  void focusView(@NotNull ViewType pViewType) throws RemoteException;
  
  void moveView(@NotNull ViewType pViewType, int pId) throws RemoteException;
  
  void hideView(@NotNull ViewType pViewType) throws RemoteException;
  
  void refresh() throws RemoteException;
  
  @Override
  @NotNull
  default String getServiceName() throws RemoteException {
    return REGISTRY_NAME;
  }
}
