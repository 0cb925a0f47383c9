/*
 * Contract for views that attach to an AWT container and can be refreshed.
 */
package unnamed;

import java.awt.Container;

public interface Attachable {
  @NotNull
  Attachable attachTo(Container pParent);

  void refresh();
}
