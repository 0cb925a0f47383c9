/*
 * Turns a click strictly inside the plot's 15-pixel margin into coordinates from -1 to 1, with x
 * pointing right and y pointing up, and passes them to every listener on the plot.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlotClickListener extends MouseAdapter {

    final CoordinatePlot plot;

    PlotClickListener(CoordinatePlot pPlot) {
        plot = pPlot;
    }

    @Override
    public void mouseClicked(@NotNull MouseEvent pE) {
        final int x = pE.getX();
        final int y = pE.getY();

        final int widthX = plot.getWidth() - 30;
        final int widthY = plot.getHeight() - 30;


        if (x > 15 && x < plot.getWidth() - 15) {
            if (y > 15 && y < plot.getHeight() - 15) {
                // This is the inverse of the marker mapping. For example, width 230 gives widthX
                // 200, and x 165 gives (100-165+15)*-1/100 = 0.5.
                final float pX = ((widthX / 2 - x + 15) * -1) / (widthX / 2F);
                final float pY = ((widthY / 2 - y + 15)) / (widthY / 2f);

                for (final PositionSetter listener : plot.listeners)
                    listener.setPosition(pX, pY);
            }
        }

    }
}
