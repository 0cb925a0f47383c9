package unnamed;

import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jetbrains.annotations.NotNull;

public final class ScrollPaneStyler {
    private ScrollPaneStyler() {
        // do nothing
    }

    /**
     * sets the scrollPane visually to be consistent
     *
     * @param pScroll scrollPane to be styled
     */
    public static void styleScroll(@NotNull JScrollPane pScroll) {
        pScroll.setBorder(null);

        JScrollBar vsb = pScroll.getVerticalScrollBar();
        vsb.setOpaque(false);
        // The bars are non-opaque so the viewport behind them stays visible.
        vsb.setUI(new ScrollBarThumbUI(pScroll));

        JScrollBar hsb = pScroll.getHorizontalScrollBar();
        hsb.setOpaque(false);
        hsb.setUI(new ScrollBarThumbUI(pScroll));

        pScroll.setLayout(new CustomScrollPaneLayout());
        // Z-order 0 paints on top, so both bars are drawn over the viewport.
        pScroll.setComponentZOrder(pScroll.getVerticalScrollBar(), 0);
        pScroll.setComponentZOrder(pScroll.getHorizontalScrollBar(), 1);
        pScroll.setComponentZOrder(pScroll.getViewport(), 2);
    }

    /**
     * checks whether the view of the {@code JViewport} is higher than its visible area
     *
     * @param pViewport {@code JViewport} to be checked
     * @return {@code true} if vertical {@code JScrollBar} is necessary
     */
    public static boolean isVerticalScrollBarNecessary(@NotNull JViewport pViewport) {
        Rectangle bounds = pViewport.getViewRect();
        return pViewport.getViewSize().getHeight() > bounds.getHeight();
    }

    /**
     * checks whether the view of the {@code JViewport} is wider than its visible area
     *
     * @param pViewport {@code JViewport} to be checked
     * @return {@code true} if horizontal {@code JScrollBar} is necessary
     */
    public static boolean isHorizontalScrollBarNecessary(@NotNull JViewport pViewport) {
        Rectangle bounds = pViewport.getViewRect();
        return pViewport.getViewSize().getWidth() > bounds.getWidth();
    }
}
