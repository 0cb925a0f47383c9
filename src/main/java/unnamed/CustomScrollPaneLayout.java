/*
 * Lays out a scroll pane so the viewport fills the whole inset area. The scroll bars are drawn
 * over its right and bottom edges, each as thick as the style's corner radius.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ScrollPaneLayout;

import org.jetbrains.annotations.NotNull;

class CustomScrollPaneLayout extends ScrollPaneLayout {
    @Override
    public void layoutContainer(@NotNull Container parent) {
        Rectangle availR = parent.getBounds();
        availR.x = availR.y = 0;


        // Get the scrollPane's insets
        Insets insets = parent.getInsets();
        availR.x = insets.left;
        availR.y = insets.top;
        availR.width -= insets.left + insets.right;
        availR.height -= insets.top + insets.bottom;

        if (viewport != null) {
            // The viewport is sized first, so the necessity checks below measure against its new
            // visible area.
            viewport.setBounds(availR);
        }

        boolean vsbNeeded = ScrollPaneStyler.isVerticalScrollBarNecessary(getViewport());
        boolean hsbNeeded = ScrollPaneStyler.isHorizontalScrollBarNecessary(getViewport());

        // the scroll bars overlay the viewport and leave the corner free when both are shown
        Rectangle vsbR = new Rectangle();
        vsbR.width = MStyleUtil.getCornerRadius();
        // Example: with an inset area of 200x100, a radius of 8 and both bars needed, the vertical
        // bar is 8x92 at (192,0) and the horizontal bar is 184x8 at (0,92), which leaves the 8x8
        // corner empty.
        vsbR.height = availR.height - (hsbNeeded ? vsbR.width : 0);
        vsbR.x = availR.x + availR.width - vsbR.width;
        vsbR.y = availR.y;

        if (vsb != null) {
            vsb.setBounds(vsbR);
        }

        Rectangle hsbR = new Rectangle();
        hsbR.height = MStyleUtil.getCornerRadius();
        hsbR.width = availR.width - (vsbNeeded ? hsbR.height : 0);
        hsbR.x = availR.x;
        hsbR.y = availR.y + availR.height - hsbR.height;

        if (hsb != null) {
            hsb.setBounds(hsbR);
        }
    }
}
