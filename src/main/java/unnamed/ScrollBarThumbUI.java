/*
 * Renders a scroll bar with no painted track, ScrollArrowButton arrows and a flat rectangular
 * thumb whose colour shows the hover state. The thumb's thickness is the style's corner radius,
 * and its length is never less than that radius. Each thumb move repaints the owning scroll pane,
 * which matters because the bars are transparent and drawn over the viewport.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

import org.jetbrains.annotations.NotNull;

public class ScrollBarThumbUI extends BasicScrollBarUI {
    private final JScrollPane scrollPane;

    /**
     * creates the scroll bar UI
     *
     * @param pScrollPane scroll pane
     */
    public ScrollBarThumbUI(JScrollPane pScrollPane) {
        scrollPane = pScrollPane;
    }

    @Override
    protected @NotNull JButton createDecreaseButton(int pOrientation) {
        return new ScrollArrowButton();
    }

    @Override
    protected @NotNull JButton createIncreaseButton(int pOrientation) {
        return new ScrollArrowButton();
    }

    @Override
    protected void paintTrack(Graphics pG, JComponent pC, Rectangle pTrackBounds) {
        // do nothing
    }

    @Override
    public void paintThumb(@NotNull Graphics g, JComponent c, @NotNull Rectangle pThumbBounds) {
        int orientation = scrollbar.getOrientation();
        int width = MStyleUtil.getCornerRadius();
        int height = MStyleUtil.getCornerRadius();

        // Example: with radius 8, a vertical thumb 3 pixels tall is drawn 8 wide and 8 tall, while
        // a 50-pixel thumb is drawn 8x50.
        if (orientation == JScrollBar.VERTICAL) {
            height = pThumbBounds.height;
            if (height < MStyleUtil.getCornerRadius()) {
                height = MStyleUtil.getCornerRadius();
            }
        }
        else {
            width = pThumbBounds.width;
            if (width < MStyleUtil.getCornerRadius()) {
                width = MStyleUtil.getCornerRadius();
            }
        }

        // draw thumb
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setColor(isThumbRollover() ? MStyleUtil.getColorSelection() : MStyleUtil.getColorBorder());
        g2.fillRect(pThumbBounds.x, pThumbBounds.y, width, height);

        g2.dispose();
    }

    @Override
    protected void setThumbBounds(int pX, int pY, int pWidth, int pHeight) {
        super.setThumbBounds(pX, pY, pWidth, pHeight);
        // repaints the scroll pane after the thumb position changed
        scrollPane.repaint();
    }
}
