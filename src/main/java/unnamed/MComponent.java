/*
 * Common contract for the styled Swing widgets, each joined to a Pos layout node. The default
 * sizing methods copy the preferred width or height into the node only when it stretches along
 * that axis, and call node.update only when that value differs from the view's current size.
 * Without a node nothing is sized; the preferred-size defaults return 0 unless overridden.
 */
package unnamed;

public interface MComponent {
  @Nullable
  String getName();

  void setName(String pName);

  @Nullable
  String getTitleKey();

  @Nullable
  Pos getLayoutNode();

  void setBounds(int pX, int pY, int pW, int pH);

  int getX();

  int getY();

  int getWidth();

  int getHeight();

  @NotNull
  MComponent withName(String pName);

  @NotNull
  MComponent withText(String pText);

  @NotNull
  MComponent withTitleKey(@NotNull String pTitle);

  default void autoSize() {
    Pos node = getLayoutNode();
    if (node == null) {
      return;
    }
    // dirty joins both axes so the node updates once; e.g. width 120 against a view 100 wide marks
    // it even if the height matched.
    boolean dirty = false;
    if (node.isStretchX()) {
      int w = getPreferredWidth2();
      node.setPrefWidth(w);
      dirty = w != node.getView().getWidth();
    }
    if (node.isStretchY()) {
      int h = getPreferredHeight();
      node.setPrefHeight(h);
      dirty |= h != node.getView().getHeight();
    }
    if (dirty) {
      node.update();
    }
  }

  default int getPreferredWidth2() {
    return 0;
  }

  default void autoSizeWidth() {
    Pos node = getLayoutNode();
    if (node == null) {
      return;
    }
    if (node.isStretchX()) {
      int w = getPreferredWidth2();
      node.setPrefWidth(w);
      if (w != node.getView().getWidth()) {
        node.update();
      }
    }
  }

  default void autoSizeHeight() {
    Pos node = getLayoutNode();
    if (node == null) {
      return;
    }
    if (node.isStretchY()) {
      int h = getPreferredHeight();
      node.setPrefHeight(h);
      if (h != node.getView().getHeight()) {
        node.update();
      }
    }
  }

  default int getPreferredHeight() {
    return 0;
  }

  void updateColors();

  void updateLabel();

  default void onReady() {}
}
