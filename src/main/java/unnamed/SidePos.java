/*
 * A PosConstraint that also carries a layer index, which is used when its view is added to a
 * LayeredViewPanel. The factories follow the same rules as PicPos: the spec's first character
 * selects the horizontal and vertical references, and the pair forms require both references to
 * share one layout node component. SidePos defines no layout of its own.
 */
package unnamed;

import java.awt.Container;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class SidePos extends PosConstraint {
    private int layer;

    protected SidePos(@NotNull char[] pos, @NotNull ComponentGroup component, @NotNull MComponent pCompH, @NotNull MComponent pCompV, int part,
            int layer) {
        super(pos, component, pCompH, pCompV, part);
        this.layer=layer;
    }

    @NotNull
    @Contract(value = "_, _, _ -> new")
    public static SidePos fromSpec(@NotNull String pPos, @NotNull MComponent pComp, int layer) {
        char[] pos = pPos.toCharArray();
        // 'H' pairs the component horizontally with findContainer's result vertically, and 'V'
        // does the reverse. Any other spec uses the component on both axes, with part 1 only for
        // 'B'.
        if (pos[0] == 'H') return new SidePos(pos, pComp.getLayoutNode().component, pComp, findContainer(pComp), 1, layer);
        if (pos[0] == 'V') return new SidePos(pos, pComp.getLayoutNode().component, findContainer(pComp), pComp, 1, layer);
        else return new SidePos(pos, pComp.getLayoutNode().component, pComp, pComp, (pos[0] == 'B') ? 1 : 0, layer);
    }

    @NotNull
    @Contract(value = "_, _, _, _ -> new")
    public static SidePos fromSpecPair(@NotNull String pPos, @NotNull MComponent pCompH, @NotNull MComponent pCompV, int layer) {
        ComponentGroup sample = pCompH.getLayoutNode().component;
        char[] c = pPos.toCharArray();
        // Specs starting with an upper-case letter, or references from different layout node
        // components, throw IllegalArgumentException.
        if ((sample != pCompV.getLayoutNode().component) || (c[0] >= 'A' && c[0] <= 'Z')) {
            throw new IllegalArgumentException();
        }
        return new SidePos(c, sample, pCompH, pCompV, 0, layer);
    }

    @NotNull
    @Contract(value = "_, _, _, _, _ -> new")
    public static SidePos fromComponentPair(@NotNull ComponentGroup component, @NotNull String pPos, @NotNull MComponent pCompH, @NotNull MComponent pCompV,
            int layer) {
        return new SidePos(pPos.toCharArray(), component, pCompH, pCompV, 0, layer);
    }

    @NotNull
    @Contract(value = "_, _, _ -> new")
    public static SidePos fromComponent(@NotNull ComponentGroup component, @NotNull String pPos, int layer) {
        return new SidePos(pPos.toCharArray(), component, component, component, 0, layer);
    }

    @NotNull
    @Override
    public Pos attachView(@NotNull MComponent pView) {
        view = pView;
        // The Attachable check matches Pos.attachView; only the way the view is inserted differs.
        if (view instanceof Attachable) {
            if (component instanceof Container) ((Attachable) view).attachTo((Container) component);
            else throw new IllegalArgumentException("IView instance " + component.getName() + " doesn't inherit from container");
        }
        // A LayeredViewPanel receives the view at this constraint's layer. Any other group gets a
        // plain addWidget, and the layer is unused.
        if (component instanceof LayeredViewPanel) ((LayeredViewPanel) component).addWidgetAt(view, layer);
        else component.addWidget(view);
        return this;
    }

    public int getLayer() {
        return layer;
    }
}
