/*
 * Local form of the view-manager operations, with the same methods as RemoteViewManager but
 * without RemoteException. ModServices holds a ViewManagerWrapper as the default instance, and
 * setPosGreen and setPosRed accept null here.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewManager2 extends IInitializable  {
  boolean isCurrent(@NotNull ViewType pViewType);
  
  void setPos(@NotNull ViewType pViewType, @NotNull IPos pPos, int pID);
  
  void setPosGreen(@Nullable IPos pPos);
  
  void setPosRed(@Nullable IPos pPos);
  
  void makeNote(@NotNull String pKey, @NotNull String pValue);
  
  void deinitializeObjects(@NotNull ViewType pViewType);
  
  void displayFrame(@NotNull ViewType pViewType);
  
  void displayLeftMenu(@NotNull ViewType pViewType, int pID);
  
  void displayLeftMenu(@NotNull ViewType pViewType);
  
  void refresh();
}
