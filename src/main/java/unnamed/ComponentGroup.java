/*
 * Declares a container of MComponent children with add, remove, clear, layout and visibility
 * operations. Its default auto-sizing calls getPreferredWidth2 or getPreferredHeight on every
 * child, in list order.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ComponentGroup extends MComponent {
    @Override
    default void autoSizeWidth() {
        // Only the call on each child has an effect here, since the returned values are neither
        // combined nor stored.
        List<? extends MComponent> children = getWidgets();
        for (int i = 0; i < children.size(); i++) {
            MComponent mc = children.get(i);
            mc.getPreferredWidth2();
        }
    }

    @Override
    default void autoSizeHeight() {
        List<? extends MComponent> children = getWidgets();
        for (int i = 0; i < children.size(); i++) {
            MComponent mc = children.get(i);
            mc.getPreferredHeight();
        }
    }

    void addWidget(MComponent pChild);

    void clearWidgets();

    void removeWidget(MComponent pChild);

    void layoutChildren();

    void setVisible(boolean pVisible);

    @NotNull List<? extends MComponent> getWidgets();

    boolean isLayoutEnabled();
}
