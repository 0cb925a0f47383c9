package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local form of RemoteViewManager. Unlike the remote one, addPanel and removePanel accept null
 * here.
 */
public interface ViewManager2 extends IInitializable  {
  boolean isViewOpen(@NotNull ViewType pViewType);
  
  void openView(@NotNull ViewType pViewType, @NotNull IPos pPos, int pID);
  
  void addPanel(@Nullable IPos pPos);
  
  void removePanel(@Nullable IPos pPos);
  
  void setValue(@NotNull String pKey, @NotNull String pValue);
  
  void closeView(@NotNull ViewType pViewType);
  
  void focusView(@NotNull ViewType pViewType);
  
  void moveView(@NotNull ViewType pViewType, int pID);
  
  void hideView(@NotNull ViewType pViewType);
  
  void refresh();
}
