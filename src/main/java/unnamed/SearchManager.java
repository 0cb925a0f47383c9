package unnamed;

/**
 * Holds the filter groups, the last query and the results that Search hands back through
 * setResults.
 */
public class SearchManager {

    public SearchManager() { }

    /** The source to search in. */
    public final IntGroup searchAll = new IntGroup(0);

    /** The bucket of the block count filter. */
    public final IntGroup area = new IntGroup(0);

    /** The bucket of the area filter. */
    public final IntGroup tags = new IntGroup(0);

    /** The sort key. */
    public final IntGroup blocks = new IntGroup(0);

    /** Whether the results are sorted descending. */
    public final BoolGroup sort = new BoolGroup(true);

    private ESearchMode mode;

    private CharTable matches;

    private CharTable scores;

    private String lastQuery;

    private String query;

    /**
     * Searches for the given tag with the default settings.
     *
     * @param pView the result view.
     * @param pTag  the tag.
     */
    public void searchTag(@NotNull SearchResultsView pView, @NotNull String pTag) {
        // lastQuery lets later searches report whether they repeat this tag.
        lastQuery = pTag;
        query     = pTag;

        // query must be set first, because preSearch writes it into the view and the search field.
        preSearch(pView, ESearchMode.SEARCH_ALL);

        mode = ESearchMode.SEARCH_ALL;

        // Source 2 searches only the creator table. Both filters are cleared, while the sort key
        // and direction stay as they were.
        searchAll.setValue(2);
        area.setValue(0);
        tags.setValue(0);

        // The measured time covers only Search.search, not the view updates.
        final long start = System.currentTimeMillis();

        Search.search(this, query, searchAll, mode, area, tags, blocks, sort);

        final long time = System.currentTimeMillis() - start;

        postSearch(pView, time);

        // matches was filled during Search.search through setResults.
        TrackSearch.trackSearch(pTag, mode, true, searchAll.getValue(),
                area.getValue(), tags.getValue(), blocks.getValue(), sort.isSelected(), matches.size(), (int) time);
    }

    /**
     * Handles a search with a mode deliberately chosen.
     *
     * @param pView   the result view.
     * @param pQuery  the query.
     * @param pMode   the mode.
     */
    public void search(@NotNull SearchResultsView pView, @NotNull String pQuery, @NotNull ESearchMode pMode) {
        // This is set before preSearch, which reads query.
        query = pQuery;
        mode  = pMode;

        preSearch(pView, pMode);

        final long start = System.currentTimeMillis();

        Search.search(this, query, searchAll, mode, area, tags, blocks, sort);

        final long time = System.currentTimeMillis() - start;

        postSearch(pView, time);

        // lastQuery is only set by searchTag, so this flag marks a repeat of the last tag.
        TrackSearch.trackSearch(pQuery, pMode, pQuery.equals(lastQuery), searchAll.getValue(),
                area.getValue(), tags.getValue(), blocks.getValue(), sort.isSelected(), matches.size(), (int) time);
    }

    /**
     * Updates the view from the perspective of the query and search mode.
     *
     * @param pView the result view.
     * @param pMode the search mode.
     */
    private void preSearch(@NotNull SearchResultsView pView, @NotNull ESearchMode pMode) {
        ViewManager.showViewWithData(pView, pMode.getIndex());
        pView.computeWidth().setText(query);
        pView.computeWidth().updateHint();

        if (pView.getSelection() != null) { pView.setVisible(true); }

        final HintTextField field =
                ServiceLocator.getViewManager().getLeftMenu().getSearchField();

        field.setText(query);
        field.updateHint();
    }

    /**
     * Shows the stats according to the format te.stats and hands the results to the grid.
     *
     * @param pView the result view.
     * @param pTime the time value.
     */
    private void postSearch(@NotNull SearchResultsView pView, long pTime) {
        // pTime is in milliseconds and is shown in seconds, so 1500 shows as 1.5.
        pView.computeHeight().setText(
                LangManager.format("te.stats", CommonUtil.formatInt(matches.size()), pTime / 1000d));
        pView.getResultsGrid().setData(matches, scores);
    }

    /**
     * Sets the source, filters and sort key to 0 and the direction to descending. The query is
     * kept.
     */
    public void reset() {
        mode = ESearchMode.SEARCH_ALL;

        searchAll.setValue(0);
        area.setValue(0);
        tags.setValue(0);

        blocks.setValue(0);

        sort.setSelected(true);
    }

    /**
     * Called by Search.merge. pCres flags each creator entry with 1.
     */
    void setResults(CharTable pKids, CharTable pCres) {
        matches = pKids;
        scores  = pCres;
    }

    public String getQuery() {
        return query;
    }

    public ESearchMode getMode() {
        return mode;
    }
}
