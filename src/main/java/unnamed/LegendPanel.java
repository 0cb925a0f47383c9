package unnamed;

/**
 * A panel to draw legends for graphs
 */
class LegendPanel extends MPanel
{

    /**
     * the graph the legend corresponds
     */
    final GraphPanel graph_;

    /**
     * creates a new legend
     * @param pGraph The graph
     * @param pPos The position
     */
    LegendPanel(final GraphPanel pGraph, final Pos pPos)
    {
        super(pPos);
        graph_ = pGraph;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredWidth2()
    {
        // Width: three times the minimum font size plus 20, plus Util.getWidth of all series
        // titles; a minimum font of 10 gives 50 before the titles.
        int lRet = MStyleUtil.getMinFontSize() * 3 + 20;
        String[] lSa = new String[graph_.scores_.size()];
        for (int i = 0; i < lSa.length; ++i)
        {
            lSa[i] = graph_.scores_.get(i).getName();
        }
        lRet += Util.getWidth(lSa);
        return lRet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredHeight()
    {
        // Height: one minimum font size, then one label line plus one minimum font size per
        // series; with 10, a line height of 16 and 3 series this is 10 + 26 * 3 = 88.
        return MStyleUtil.getMinFontSize() + (getFontMetrics(MStyleUtil.getFontLabel()).getHeight() + MStyleUtil.getMinFontSize()) * graph_.scores_.size();
    }
}
