package unnamed;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel to draw graphs
 */
public class GraphPanel extends JPanel implements MComponent, TooltipTarget
{

    /**
     * the stroke used to plot values
     */
    private static final Stroke     lineStroke_ = new BasicStroke(2f);
    /**
     * the margin of the graph
     */
    private static final int        margin_ = 15;
    /**
     * the padding of the graph
     */
    private static final int        labelPadding_ = 25;
    /**
     * the length of the ticks on the axes
     */
    private static final int        tickLength_ = 4;
    /**
     * the number of intervals shown on the y axis
     */
    private static final int        tickCount_ = 10;
    /**
     * all values which are shown in the graph
     */
    @NotNull
    List<MScores>    scores_;
    /**
     * the position of the component
     */
    @NotNull
    private final   Pos                 theme_;
    /**
     * the ttip of the component
     */
    private         MTip                   tip_;
    /**
     * the title of the component
     */
    private         String                 title_ = null;

    public GraphPanel(@NotNull final Pos pPos)
    {
        // Starts with no scores, so painting draws only the background, the plot area and the
        // y-axis ticks.
        this(pPos, new LinkedList<>());
    }

    public GraphPanel(@NotNull final Pos pPos, @NotNull MScores... pScores)
    {
        // Copies the arguments into a new list, so later changes to scores_ do not touch the
        // caller's array.
        this(pPos, new LinkedList<>(Arrays.asList(pScores)));
    }

    /**
     * Creates a new graph
     * @param pPos The position of the graph
     * @param pScores The scores to plot
     */
    public GraphPanel(@NotNull final Pos pPos, @NotNull final List<MScores> pScores)
    {
        // The list is kept as given, not copied, so changes the caller makes to it show on the
        // next paint.
        scores_ = pScores;
        updateColors();
        pPos.attachView(this);
        theme_ = pPos;
        ComponentObservers.notifyAdded(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintComponent(final Graphics pGraphic)
    {
        Graphics2D g = (Graphics2D) pGraphic;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Points per series, taken from the first series; all series must have this length.
        int lAs = scores_.isEmpty() ? 0 : scores_.get(0).getScores().size();

        // Pixels between neighbouring points: width 400 with 11 points gives (400 - 30 - 25) / 10
        // = 34.5.
        double xScale = ((double) getWidth() - 2 * margin_ - labelPadding_) / Math.max(lAs - 1, 1);
        // Pixels per value unit: height 300 with values from 0 to 10 gives (300 - 30 - 25) / 10 =
        // 24.5.
        double yScale = maxValue() == minValue() ? 0 : ((double) getHeight() - 2 * margin_ - labelPadding_) / (maxValue() - minValue());


        // draw background
        g.setColor(MStyleUtil.getColorProgress());
        // Fills the whole panel before the plot area is drawn over it.
        g.fillRect(0, 0, getWidth(), getHeight());


        // draw plot area and axes
        g.setColor(MStyleUtil.getColorSlider());
        // The plot area starts after the left margin plus the label padding and leaves the label
        // padding free at the bottom for the x labels.
        g.fillRect(margin_  + labelPadding_, margin_, getWidth() - 2 * margin_ - labelPadding_, getHeight() - 2 * margin_ - labelPadding_);
        g.setColor(MStyleUtil.getColorBackground());
        g.drawLine(margin_ + labelPadding_, getHeight() - margin_ - labelPadding_, margin_ + labelPadding_, margin_);
        g.drawLine(margin_ + labelPadding_, getHeight() - margin_ - labelPadding_, getWidth() - margin_, getHeight() - margin_ - labelPadding_);

        // all value lists must have the same length
        int lValueSize = 0;
        // Series of different lengths throw an IllegalArgumentException from inside painting.
        if (!scores_.isEmpty())
        {
            lValueSize =  scores_.get(0).getScores().size();
            for (int i = 1; i < scores_.size(); ++i)
            {
                if (scores_.get(i).getScores().size() != lValueSize)
                {
                    throw new IllegalArgumentException();
                }
            }
        }

        // ticks, grid lines and labels of the y axis
        for (int i = 0; i < tickCount_ + 1; i++)
        {
            int lX0 = margin_ + labelPadding_;
            int lX1 = lX0 + tickLength_;
            // Tick i sits i tenths of the plot height above the bottom; i = 0 lies on the x axis.
            int lY1 = getHeight() - (((i * (getHeight() - margin_ * 2 - labelPadding_)) / tickCount_) + margin_ + labelPadding_);
            // Grid lines and labels appear only when there are values; the short ticks are always
            // drawn.
            if (lValueSize > 0)
            {
                g.setColor(MStyleUtil.getColorSeparator());
                g.drawLine(lX1 + 1, lY1, getWidth() - margin_, lY1);

                g.setColor(MStyleUtil.getColorAccent());
                // Label values run linearly from the minimum at the bottom to the maximum at the
                // top.
                double lY = minValue() + (maxValue() - minValue()) * ((i * 1.0) / tickCount_);
                // Truncates toward zero to two decimals: 3.14159 shows as 3.14 and -1.239 as
                // -1.23.
                String yLabel =  Double.toString(((int) (lY * 100)) / 100.0);
                FontMetrics metrics = g.getFontMetrics();
                g.drawString(yLabel, lX0 - metrics.stringWidth(yLabel) - 5, lY1 + (metrics.getHeight() / 2) - 3);
            }

            g.setColor(MStyleUtil.getColorSeparator());
            g.drawLine(lX0, lY1, lX1, lY1);
        }

        // ticks, grid lines and labels of the x axis
        for (int i = 0; i < lValueSize; i++)
        {
            // A single point gets no x tick, which keeps the division by lValueSize - 1 away from
            // zero.
            if (lValueSize > 1)
            {
                int x0 = i * (getWidth() - margin_ * 2 - labelPadding_) / (lValueSize - 1) + margin_ + labelPadding_;
                int y0 = getHeight() - margin_ - labelPadding_;
                int y1 = y0 - tickLength_;
                // Only every k-th point gets a label and a grid line, k = floor(n / 20) + 1: with
                // 50 points k = 3, so 0, 3, 6 and so on; under 20 points every point is labelled.
                if (i % ((int) ((lValueSize / 20.0)) + 1) == 0)
                {
                    g.setColor(MStyleUtil.getColorSeparator());
                    // The grid line starts just above the tick so the two do not overlap.
                    g.drawLine(x0, getHeight() - margin_ - labelPadding_ - 1 - tickLength_, x0, margin_);
                    g.setColor(MStyleUtil.getColorAccent());
                    String xLabel = Integer.toString(i);
                    FontMetrics metrics = g.getFontMetrics();
                    g.drawString(xLabel, x0 - metrics.stringWidth(xLabel) / 2, y0 + metrics.getHeight() + 3);
                }
                g.setColor(MStyleUtil.getColorSeparator());
                g.drawLine(x0, y0, x0, y1);
            }
        }

        for (MScores set : scores_)
        {
            // create x and y coordinates
            List<Point> graphPoints = new ArrayList<>();
            List<Double> values = set.getScores();
            for (int i = 0; i < values.size(); i++)
            {
                // The int cast truncates, so points can sit up to one pixel left of the exact
                // position.
                int x1 = (int) (i * xScale + margin_ + labelPadding_);
                // Larger values are drawn higher; the maximum maps to y = margin_.
                int y1 = (int) ((maxValue() - values.get(i)) * yScale + margin_);
                graphPoints.add(new Point(x1, y1));
            }

            // connect the coordinates with lines

            Stroke oldStroke = g.getStroke();
            g.setColor(set.getColor());
            g.setStroke(lineStroke_);
            // A series with n points draws n - 1 segments; a single point draws no line.
            for (int i = 0; i < graphPoints.size() - 1; i++)
            {
                int x1 = graphPoints.get(i).x;
                int y1 = graphPoints.get(i).y;
                int x2 = graphPoints.get(i + 1).x;
                int y2 = graphPoints.get(i + 1).y;
                g.drawLine(x1, y1, x2, y2);
            }
            // Restores the stroke so the point markers and later painting use the previous stroke.
            g.setStroke(oldStroke);

            // mark each data point
            g.setColor(set.getShadowColor());
            for (Point graphPoint : graphPoints)
            {
                // Shifts by half the 4-pixel size so the dot is centred on the point.
                int x = graphPoint.x - 2;
                int y = graphPoint.y - 2;
                int ovalW = 4;
                int ovalH = 4;
                g.fillOval(x, y, ovalW, ovalH);
            }
        }
    }

    /**
     * Gets the min value of the scores
     * @return The min value of the scores
     */
    private double minValue()
    {
        // With no values this returns Double.MAX_VALUE.
        double lRet = Double.MAX_VALUE;
        for (MScores sc : scores_)
        {
            for (double v : sc.getScores())
            {
                lRet = Math.min(lRet, v);
            }
        }
        return lRet;
    }

    /**
     * Gets the max value of the scores
     * @return The max value of the scores
     */
    private double maxValue()
    {
        // -Double.MAX_VALUE is the lowest finite double; Double.MIN_VALUE would be positive. With
        // no values this is returned.
        double lRet = -Double.MAX_VALUE;
        for (MScores sc : scores_)
        {
            for (double v : sc.getScores())
            {
                lRet = Math.max(lRet, v);
            }
        }
        return lRet;
    }

    public void refresh()
    {
        // invalidate marks the layout as stale, and repaint schedules paintComponent.
        invalidate();
        repaint();
    }

    /**
     * Gets the legend as to the graph corresponding lines
     * @param pPos the position
     * @return The legend panel
     */
    @NotNull
    public MPanel getLegend(@NotNull final Pos pPos)
    {
        // Builds one entry per score, in score order.
        final int lSpacing = 20;
        LegendPanel lPanel = new LegendPanel(this, pPos);
        // Offset used in the specs below: with a minimum font size of 10 it is 20 + 20 = 40.
        int lLs = lSpacing + MStyleUtil.getMinFontSize() * 2;
        MTextArea lPrev = null;
        for (MScores sco : scores_)
        {
            PosConstraint lCon;
            // The first entry is placed relative to the legend panel, and each later one relative
            // to the text area above it, so the entries stack.
            if (lPrev == null)
            {
                lCon = PosConstraint.createFromSpec("[[<" + lLs + ">p,[[p", lPanel);
            }
            else
            {
                lCon = PosConstraint.createFromSpec("V[[<" + lLs + ">p,[]p", lPrev);
            }

            MTextArea lText = new MTextArea(lCon).setPlainText(sco.getName());
            lPrev = lText;
            MPanel lCol = new MPanel(PosConstraint.createFromSpec("V[[20,||" + 4, lText));
            // The colour box shows the series colour next to its title.
            lCol.setBackground(sco.getColor());
        }
        return lPanel;
    }

    /**
     * sets the scores to show
     * @param pScores The scores to show
     */
    public void setScores(@NotNull final List<MScores> pScores)
    {
        // Replaces the list without copying it and repaints.
        scores_ = pScores;
        refresh();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateColors()
    {
        setBackground(MStyleUtil.getColorProgress());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateLabel()
    {
        if (title_ != null)
        {
            withTitleKey(title_);
        }
        if (tip_ != null)
        {
            // The tooltip key is built from the stored title, so it follows the last withTitleKey.
            tip_.updateLang(this, "g.tt." + title_);
        }
    }

    /**
     * Sets the title of the graph
     * @param pTitle The title of the graph
     * @return this
     */
    @NotNull
    @Override
    public GraphPanel withTitleKey(@NotNull final String pTitle)
    {
        title_ = pTitle;
        withText(LangManager.get("g." + pTitle));
        setName(pTitle);
        return this;
    }

    /**
     * Accepts a text for the graph; the graph shows no text, so nothing changes
     * @param pText The text
     * @return this
     */
    @NotNull
    @Override
    public GraphPanel withText(@NotNull final String pText)
    {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public GraphPanel withName(final String pName)
    {
        setName(pName);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pos getLayoutNode()
    {
        return theme_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleKey()
    {
        return title_;
    }

    /**
     * sets the tttip
     * @param pTip the ttip
     * @return this
     */
    @NotNull
    @Override
    public GraphPanel withTooltip(@NotNull final MTip pTip)
    {
        tip_ = pTip;
        pTip.applyTip(this);
        return this;
    }

    /**
     * sets the title and tttip
     * @param pTitle the title
     * @param pTip the ttip
     * @return this
     */
    @NotNull
    @Override
    public GraphPanel withTooltip(@NotNull final String pTitle, @NotNull final MTip pTip)
    {
        tip_ = pTip;
        pTip.applyLangTip(this, "g.tt." + pTitle);
        return withTitleKey(pTitle);
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public Point getToolTipLocation(final MouseEvent pEvent)
    {
        return MStyleUtil.getToolTipPos(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MTip getTipSource()
    {
        return tip_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredWidth2()
    {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredHeight()
    {
        return 0;
    }

    /**
     * Gets a graph with a given path starting from the group
     * @param pView The view to start from
     * @param pPath the package of the component
     * @return the component
     */
    @NotNull
    public static GraphPanel retrieve(@NotNull final ComponentGroup pView, @NotNull final String pPath)
    {
        return ((GraphPanel) MReflection.retrieveComp(pView, pPath, GraphPanel.class));
    }
}
