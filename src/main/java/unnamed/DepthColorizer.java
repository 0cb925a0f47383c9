/*
 * Gives each observed Swing component an opaque background that darkens with how far it sits below
 * its BaseFrame or BaseDialog. depthOf counts steps up through layout nodes, and colorAtDepth
 * turns that count into a shade from a shared cache, which componentAdded applies. resetRoot
 * instead repaints a whole tree from white, taking each child's shade from its parent's.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class DepthColorizer extends ComponentObserver {

  /**
   * Shared by all callers and filled lazily by colorAtDepth; depth 0 is never stored because it
   * returns white directly.
   */
  public static final Map<Integer, Color> colorByDepth = new HashMap<>();

  private static DepthColorizer instance;

  public static void install() {
    instance = new DepthColorizer();
    ComponentObservers.register(instance);
  }

  public static void uninstall() {
    ComponentObservers.unregister(instance);
    instance = null;
  }

  @Override
  public void componentAdded(MComponent pComponent) {
    paintOne(pComponent, colorFor(pComponent));
  }

  public static Color colorFor(MComponent pComponent) {
    return colorAtDepth(depthOf(pComponent));
  }

  /**
   * Frames and dialogs are depth 0; any other component counts one per layout-node step. If a
   * button's node yields a panel and the panel's node yields a frame, the result is 2.
   */
  public static int depthOf(MComponent pComponent) {
    if (pComponent instanceof BaseFrame || pComponent instanceof BaseDialog) {
      return 0;
    }
    int depth = 0;
    MComponent current = pComponent;
    do {
      depth++;
      final Pos layoutNode = current.getLayoutNode();
      // A component without a layout node ends the walk early, so a detached component gets the
      // count so far, at least 1.
      if (layoutNode == null) {
        break;
      }
      current = layoutNode.getComponent();
    } while (!(current instanceof BaseFrame) && !(current instanceof BaseDialog));
    return depth;
  }

  public static Color colorAtDepth(int pDepth) {
    if (pDepth == 0) {
      return Color.WHITE;
    }
    // Colors are cached per depth in colorByDepth. A depth not yet keyed is derived from the
    // depth above it, one shade darker, and stored.
    Color color = colorByDepth.get(pDepth);
    if (color == null) {
      // The recursion fills every missing shallower depth first: depth 3 on an empty cache stores
      // white darkened once, twice and three times at keys 1, 2 and 3.
      color = colorAtDepth(pDepth - 1).darker();
      colorByDepth.put(pDepth, color);
    }
    return color;
  }

  public static void resetRoot(BaseFrame pBaseFrame) {
    paintTree(pBaseFrame, Color.WHITE);
  }

  private static void paintTree(ComponentGroup pGroup, Color pParentColor) {
    paintOne(pGroup, pParentColor);
    // Every direct child of a group gets the same shade, one step darker than the group, without
    // consulting the cache.
    final Color next = pParentColor.darker();
    for (MComponent widget : pGroup.getWidgets()) {
      if (widget instanceof ComponentGroup) {
        paintTree((ComponentGroup) widget, next);
      } else {
        paintOne(widget, next);
      }
    }
  }

  private static void paintOne(MComponent pWidget, Color pColor) {
    if (pWidget instanceof JComponent) {
      final JComponent jComponent = (JComponent) pWidget;
      jComponent.setBackground(pColor);
      jComponent.setOpaque(true);
    }
  }
}
