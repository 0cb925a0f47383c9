/*
 * Draws the separator as a 2-pixel horizontal bar in the canvas colour, centred vertically in the
 * component, in place of the default look.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;

public class MenuSeparator extends JSeparator {
    @Override
    protected void paintComponent(@NotNull Graphics g) {
        g.setColor(MStyleUtil.getColorCanvas());
        g.fillRect(0, getHeight() / 2 - 1, getWidth(), 2);
    }
}
