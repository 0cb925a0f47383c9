/*
 * Draws a panel with x and y axes through its centre, ten ticks and labels on each half axis, and
 * a dot marker. Clicks go through PlotClickListener to the registered PositionSetter listeners.
 * Marker coordinates run from -1 to 1 on both axes, with y pointing up, and a marker outside that
 * range is not drawn. The label arrays are static, so setScale on one plot relabels every plot.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.LinkedList;
import org.jetbrains.annotations.Contract;

/**
 * A coordinate plot with a clickable area and a marker
 */
public class CoordinatePlot extends MPanel {


    private static final Color textColor = MStyleUtil.getColorToolbar();
    private static final Color gridColor = textColor.darker().darker();
    private static final Color backgroundColor = MStyleUtil.getColorForeground().brighter();
    private static final Color panelColor = MStyleUtil.getColorForeground();

    /**
     * Border in pixels around the inner panel; PlotClickListener repeats this as 15 and 30, so the
     * two must change together.
     */
    private static final int MARGIN = 15;

    /**
     * Shared by every instance and replaced as a whole by setScale; each array holds one label per
     * tick, and the tick loops take their count from these lengths.
     */
    private static String[]
            xLabels_pos = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"},
            yLabels_pos = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"},
            xLabels_neg = new String[]{"-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10"},
            yLabels_neg = new String[]{"-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10"};

    /**
     * Read directly by PlotClickListener, which calls each listener in insertion order for a click
     * inside the inner panel.
     */
    @NotNull
    final LinkedList<PositionSetter> listeners = new LinkedList<>();
    private float markerX;
    private float markerY;

    /**
     * A click only moves the marker if some listener calls setMarker.
     */
    public CoordinatePlot(@NotNull Pos pView) {
        super(pView);
        addMouseListener(new PlotClickListener(this));
        ComponentObservers.notifyAdded(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        final double fCenterX = getWidth() / 2D;
        final double fCenterY = getHeight() / 2D;
        final int widthX = getWidth() - 2 * MARGIN;
        final int widthY = getHeight() - 2 * MARGIN;

        g2.setColor(backgroundColor);
        g2.fillRect(0, 0, getWidth(), getHeight());

        g2.setColor(CoordinatePlot.panelColor);
        g2.fillRect(MARGIN, MARGIN, widthX, widthY);

        // draw grid
        g2.setColor(gridColor);

        // x-axis
        g2.drawLine(MARGIN, (int) fCenterY, getWidth() - MARGIN, (int) fCenterY);

        // y-axis
        g2.drawLine((int) fCenterX, MARGIN, (int) fCenterX, getHeight() - MARGIN);

        FontMetrics fontMetrics = g2.getFontMetrics();

        //draw x-axis metrics
        double xDelta = widthX / (double) xLabels_pos.length;
        for (int i = 1; i < xLabels_pos.length + 1; i++) {
            g2.setColor(gridColor);

            // Tick i sits i*xDelta/2 from the centre, so tick 10 lands on the inner edge. For
            // example, width 230 gives widthX 200 and xDelta 20, which puts ticks at centre ±10,
            // ±20, …, ±100.
            int x0 = (int) (fCenterX + i * xDelta / 2);

            int ny = (int) fCenterY - 3;
            int y1 = (int) fCenterY + 3;

            //positive numbers
            g2.drawLine(x0, ny, x0, y1);

            //negative numbers
            int nx0 = (int) (fCenterX - i * xDelta / 2);

            g2.drawLine(nx0, ny, nx0, y1);

            //text
            g2.setColor(textColor);
            // Each label is centred under its tick and drawn 15 px below the axis.
            g2.drawString(xLabels_pos[i - 1], x0 - (fontMetrics.stringWidth(xLabels_pos[i - 1]) / 2F), (float) fCenterY + 15);
            g2.drawString(xLabels_neg[i - 1], nx0 - (fontMetrics.stringWidth(xLabels_neg[i - 1]) / 2F), (float) fCenterY + 15);
        }


        //draw y-axis metrics
        double yDelta = widthY / (double) yLabels_pos.length;
        for (int i = 1; i < yLabels_pos.length + 1; i++) {
            g2.setColor(gridColor);

            int nx = (int) fCenterX - 3;
            // Screen y grows downward, so centre plus offset carries the negative labels and
            // centre minus offset the positive ones.
            int y0 = (int) (fCenterY + i * yDelta / 2);

            int x1 = (int) fCenterX + 3;
            //negative numbers
            g2.drawLine(nx, y0, x1, y0);

            //positive numbers
            int py0 = (int) (fCenterY - i * yDelta / 2);

            g2.drawLine((int) fCenterX - 3, py0, (int) fCenterX + 3, py0);

            //text
            g2.setColor(textColor);
            // Labels are right-aligned 5 px left of the y axis and moved down by about half the
            // font height to sit level with their tick.
            g2.drawString(yLabels_neg[i - 1], (float) fCenterX - fontMetrics.stringWidth(yLabels_neg[i - 1]) - 5, y0 + fontMetrics.getHeight() / 2F - 3);
            g2.drawString(yLabels_pos[i - 1], (float) fCenterX - fontMetrics.stringWidth(yLabels_pos[i - 1]) - 5, py0 + fontMetrics.getHeight() / 2F - 3);
        }

        // draw Marker
        if (-1 <= markerX && markerX <= 1 && -1 <= markerY && markerY <= 1) {
            // Maps -1..1 onto MARGIN..MARGIN+width, negating y so that up is positive, then
            // subtracts 3 to centre the 6 px dot. For example, markerX 0.5 with widthX 200 gives
            // 50+100+15=165, and the dot spans 162 to 168.
            int x = (int) (markerX * widthX / 2 + widthX / 2f + MARGIN) - 3;
            int y = (int) (-markerY * widthY / 2 + widthY / 2f + MARGIN) - 3;
            g2.setColor(MStyleUtil.getColorBackground());
            g2.fillOval(x, y, 6, 6);
        }
    }

    public void addListener(PositionSetter pListener) {
        listeners.add(pListener);
    }

    /**
     * No range check is made; values outside -1..1 are stored and returned by the getters but not
     * drawn.
     */
    public void setMarker(float pX, float pY) {
        markerX = pX;
        markerY = pY;
        invalidate();
        repaint();
    }

    public void setScale(double pScale) {
        // Both axes get the same arrays, and the step count of 10 gives the number of ticks per
        // half axis.
        final String[][] labels = generateLabels(pScale, 10);
        xLabels_pos = labels[0];
        yLabels_pos = labels[0];
        xLabels_neg = labels[1];
        yLabels_neg = labels[1];

        invalidate();
        repaint();
    }

    @Contract("_, _ -> new")
    @NotNull
    public static String[][] generateLabels(double pScale, int pSteps) {
        final String[] pos = new String[pSteps];
        final String[] neg = new String[pSteps];

        for (int i = 0; i < pSteps; i++) {
            // Label i is (i+1)/pSteps of pScale, rounded to two decimals. For example, pScale 5
            // with pSteps 10 gives 0.5, 1.0, …, 5.0, and the negatives only gain a minus prefix;
            // pSteps 0 gives empty arrays.
            final double val = Math.round((1d + i) / pSteps * pScale * 100) / 100D;
            pos[i] = Double.toString(val);
            neg[i] = "-" + val;
        }
        return new String[][]{pos, neg};
    }

    /**
     * Returns the last value passed to setMarker, even when that value lies outside the drawn
     * range.
     */
    public float getMarkerX() {
        return markerX;
    }

    public float getMarkerY() {
        return markerY;
    }

    @NotNull
    public static CoordinatePlot retrieve(@NotNull ComponentGroup pView, @NotNull String pPath) {
        return MReflection.retrieveComp(pView, pPath, CoordinatePlot.class);
    }
}
