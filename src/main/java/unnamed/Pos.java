/*
 * A base layout slot that ties a view to the ComponentGroup laying it out. This class stores the
 * view and preferred sizes but does no positioning itself; subclasses override layout to compute
 * bounds. attachView is how a view gets added to the group, and update asks the group to lay out
 * its children again.
 */
package unnamed;

import java.awt.Container;

import org.jetbrains.annotations.NotNull;

public class Pos {
    @NotNull
    protected final ComponentGroup component;
    protected MComponent view;
    /**
     * The preferred sizes are chars, so they hold unsigned 16-bit values and the setters truncate:
     * 70000 becomes 4464 and -1 becomes 65535.
     */
    protected char prefWidth;
    protected char prefHeight;

    public Pos(@NotNull ComponentGroup component) {
        this.component = component;
    }

    public void update() {
        component.layoutChildren();
    }

    @NotNull
    public Pos attachView(@NotNull MComponent pView) {
        view = pView;
        // An Attachable view is first attached to the group as a Container. A group that is not a
        // Container throws IllegalArgumentException before the view is added.
        if (view instanceof Attachable) {
            if (component instanceof Container) ((Attachable) view).attachTo((Container) component);
            else throw new IllegalArgumentException("IView instance " + component.getName() + " doesn't inherit from container");
        }
        component.addWidget(view);
        return this;
    }

    /**
     * Does nothing here; subclasses such as PicPos supply the placement.
     */
    public void layout(int x, int y, int width, int height) {
    }

    @NotNull
    public ComponentGroup getComponent() {
        return component;
    }

    @NotNull
    public MComponent getView() {
        return view;
    }

    public void setView(@NotNull MComponent view) {
        this.view = view;
    }

    public boolean isStretchX() {return false;}

    public boolean isStretchY() {return false;}

    public char getPrefWidth() {
        return prefWidth;
    }

    public void setPrefWidth(int prefWidth) {
        this.prefWidth = (char) prefWidth;
    }

    public char getPrefHeight() {
        return prefHeight;
    }

    public void setPrefHeight(int pPrefH) {
        this.prefHeight = (char) pPrefH;
    }

    public String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append('\t').append("parent: ").append(component.getName()).append('\t')
                .append(ComponentInspector.creationTraceOf(component)).append(Constants2.lineSeparator);

        // The cast to int makes the sizes print as numbers rather than characters.
        builder.append('\t').append("width - pref: ").append((int) prefWidth).append(Constants2.lineSeparator);
        builder.append('\t').append("height - pref: ").append((int) prefHeight).append(Constants2.lineSeparator);

        return builder.toString();
    }
}
