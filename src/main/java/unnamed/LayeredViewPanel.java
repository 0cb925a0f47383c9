/*
 * Shows data of type S in a layered pane whose MComponent children are kept in a list and laid out
 * over the whole pane. display runs initialize once, removes the children the previous populate
 * added, calls populate with layout suppressed, then updates the outer layout node. Layout runs on
 * showing or resizing, only while visible and not suppressed. With an anchor set, the preferred
 * height follows the anchor's bottom edge.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LayeredViewPanel<S> extends JLayeredPane implements IInitializable, ComponentGroup {
    /**
     * Holds every child currently added, in insertion order; clearWidgets replaces it with a new
     * list.
     */
    private @NotNull List<MComponent> mChildren = new ArrayList<>();
    /**
     * Holds the children added during the latest populate call, and stays null until the first
     * display.
     */
    private @Nullable List<MComponent> p_children;
    /**
     * Holds the child whose bottom edge sets the preferred height; it is null while fixed
     * dimensions are used.
     */
    private @Nullable MComponent p_anchor;
    private Pos layout;
    private int p_prefWidth = -1;
    private int p_prefHeight = -1;
    private boolean initialized;
    private boolean adding;
    private boolean layout_enabled = true;

    public LayeredViewPanel() {
        setVisible(false);
        MStyleUtil.applyToLayeredPane(this);
        ComponentObservers.notifyAdded(this);
    }

    public static @NotNull LayeredViewPanel retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
        return (LayeredViewPanel) MReflection.retrieveComp(pView, pPath, LayeredViewPanel.class);
    }

    public void attachLayout(@NotNull MScroll pScroll) {
        // This must run before display, because display calls update on this node without a null
        // check.
        layout = PosConstraint.createFromParentSpecOnly(pScroll, "||<>m<>,||<>m<>");
        layout.setView(this);
    }

    @Override
    public void initialize() {

    }

    public void display(S pData) {
        if (!initialized) {
            initialized = true;
            // Layout is suppressed while initialize adds its children. Because adding is still
            // false, those children are not recorded as pending, so later clearPending calls leave
            // them in place.
            layout_enabled = false;
            initialize();
            layout_enabled = true;
        }

        clearPending(pData);

        // children added while populating are tracked and layout is suppressed
        adding = true;
        layout_enabled = false;
        populate(pData);
        layout_enabled = true;
        adding = false;

        layout.update();
        repaint();
        afterDisplay(pData);
    }

    public void afterDisplay(S pData) {
        // do nothing
    }

    protected abstract void populate(S pData);

    protected void clearPending(S pData) {
        if (p_children != null) {
            for (int i = 0; i < p_children.size(); i++) {
                removeWidget(p_children.get(i));
            }
        }
        // A fresh list, so the coming populate records only its own children.
        p_children = new ArrayList<>();
    }

    protected void reset() {
        clearWidgets();
        // Clearing the flag makes the next display run initialize again.
        initialized = false;
    }

    public void setPreferredDimensions(int pWidth, int pHeight) {
        p_anchor = null;
        p_prefWidth = pWidth;
        p_prefHeight = pHeight;
        setPreferredSize(new Dimension(p_prefWidth, p_prefHeight));
        validate();
    }

    public void setAnchor(@NotNull MComponent pDimComp, int pWidth) {
        if (!(pDimComp instanceof Component)) {
            throw new ClassCastException("must be instance of Component");
        }

        // Forces one layout pass even while suppressed, then restores the previous flag; the pass
        // still returns early while the pane is hidden.
        boolean b = layout_enabled;
        layout_enabled = true;
        layoutChildren();
        layout_enabled = b;

        p_anchor = pDimComp;
        p_prefWidth = pWidth;
        p_prefHeight = -1;
        updateBounds();
    }

    private void updateBounds() {
        if (p_anchor == null) {
            return;
        }

        // measure the anchor in an unbounded area, then lay it out in the real one
        Pos layoutNode = p_anchor.getLayoutNode();
        // The height 0xFFFF gives the anchor room to take its full height for measuring; the
        // second layout puts it back into the real pane size.
        layoutNode.layout(0, 0, computeWidth(), computeHeight());
        Rectangle dimBound = ((Component) p_anchor).getBounds();
        layoutNode.layout(0, 0, getWidth(), getHeight());

        // Example: an anchor at y=10 with height 40 and a south gap of 5 gives a preferred height
        // of 55.
        int py = dimBound.y + dimBound.height;
        if (layoutNode instanceof PosConstraint) {
            PosConstraint lpCstr = (PosConstraint) layoutNode;
            py += lpCstr.getSouthGap();
        }
        setPreferredSize(new Dimension(p_prefWidth, py));
        validate();
    }

    public Object currentState() {
        return -1;
    }

    private int computeWidth() {
        if (p_anchor == null) {
            return getWidth();
        }
        // The width is never less than the current width, so the measuring layout is not narrower
        // than the pane.
        return Math.max(p_prefWidth, getWidth());
    }

    private int computeHeight() {
        if (p_anchor == null) {
            return getHeight();
        }
        return 0xFFFF;
    }

    @Override
    public void updateColors() {
        setBackground(MStyleUtil.getColorForeground());

        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).updateColors();
        }
    }

    @Override
    public void updateLabel() {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).updateLabel();
        }
    }

    @Override
    public @NotNull LayeredViewPanel withTitleKey(@NotNull String pTitle) {
        // withTitleKey, withText and getTitleKey all throw, so callers must not use them on this
        // panel.
        throw new UnsupportedOperationException();
    }

    @Override
    public @NotNull LayeredViewPanel withText(@NotNull String pText) {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NotNull String getTitleKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NotNull LayeredViewPanel withName(String pName) {
        setName(pName);
        return this;
    }

    @Override
    public void addWidget(MComponent pChild) {
        addWidgetAt(pChild, 0);
    }

    public void addWidgetAt(MComponent pChild, int pLayer) {
        mChildren.add(pChild);
        // The cast throws ClassCastException for a child that is not a Component, and the layer is
        // set before the child is added.
        setLayer((Component) pChild, pLayer);
        add((Component) pChild);

        // Only children added during populate are recorded here, so that the next clearPending
        // removes them.
        if (adding) {
            p_children.add(pChild);
        }
    }

    @Override
    public void clearWidgets() {
        // Each child is emptied recursively if it is a group, refreshed if it is Attachable,
        // removed, then told onReady. The list is replaced only after the loop, so the iteration
        // is not disturbed.
        for (int i = 0; i < mChildren.size(); i++) {
            MComponent child = mChildren.get(i);
            if (child instanceof ComponentGroup) {
                ((ComponentGroup) child).clearWidgets();
            }

            if (child instanceof Attachable) {
                ((Attachable) child).refresh();
            }
            remove((Component) child);
            child.onReady();
        }
        mChildren = new ArrayList<>();
    }

    @Override
    public void removeWidget(MComponent pChild) {
        // Performs the same teardown as clearWidgets for one child; p_children is not changed
        // here.
        mChildren.remove(pChild);

        if (pChild instanceof ComponentGroup) {
            ((ComponentGroup) pChild).clearWidgets();
        }

        if (pChild instanceof Attachable) {
            ((Attachable) pChild).refresh();
        }
        remove((Component) pChild);
        pChild.onReady();
    }

    @Override
    public void layoutChildren() {
        if (!isLayoutEnabled()) {
            return;
        }

        for (int i = 0; i < mChildren.size(); i++) {
            MComponent child = mChildren.get(i);
            // Every child's layout node gets the full pane area starting at 0,0.
            child.getLayoutNode().layout(0, 0, getWidth(), getHeight());
        }

        updateBounds();
    }

    @Override
    public void setVisible(boolean pVisible) {
        super.setVisible(pVisible);
        if (pVisible) {
            layoutChildren();
        }
    }

    @Override
    public @NotNull List<MComponent> getWidgets() {
        return mChildren;
    }

    @Override
    public boolean isLayoutEnabled() {
        return isVisible() && layout_enabled;
    }

    @Override
    public void setBounds(int pX, int pY, int pWidth, int pHeight) {
        super.setBounds(pX, pY, pWidth, pHeight);
        layoutChildren();
    }

    @Override
    public Pos getLayoutNode() {
        return layout;
    }

    public List<MComponent> getPendingChildren() {
        return p_children;
    }

}
