package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This is <i>the</i> search algorithm. It searches through projects and creators and sorts according to the user's
 * choices.
 */
@SuppressWarnings("WeakerAccess")
public final class Search {

    /**
     * The bucket limits of the block count filter.
     */
    private static final int[] BLOCK_LIMITS    = {0, 1000, 10000, 100000, 1000000, 10000000, Integer.MAX_VALUE};

    /**
     * The bucket limits of the base area filter.
     */
    private static final int[] AREA_LIMITS     = {0, 100, 750, 2500, 10000, 100000, Integer.MAX_VALUE};

    /**
     * Same as the other limits but for the side lengths of the base.
     */
    private static final int[]   HEIGHT_LIMITS  = {0, 13, 37, 67, 134, 424, Integer.MAX_VALUE};

    /**
     * This factor gives some intuitive meaning to the random search, it gives the factor how many times the other
     * search results are believed to affect the random search.
     */
    private static final float DENSITY_FACTOR = 2f;

    /**
     * The max count of selected random results, adapting in relation to the count of the other results.
     */
    private static final int MAX_RANDOM_COUNT = 2500;

    /**
     * All the value extractors, indexed by the sort key.
     */
    private static final ValueExtractor[] SORT_KEYS = {
            i -> i,
            i -> {
                // Averages the leading number of each structure string, using integer division. At
                // least one structure is needed, since an empty array divides by zero.
                int ret = 0;
                final String[] s = ProjectData.getProjectStructures(i);
                for (String s0 : s) {
                    ret += Integer.parseInt(s0.split("\uFFFB")[0]);
                }
                return ret / s.length;
            },
            i -> {
                int ret = 0;
                final String[] s = ProjectData.getProjectStructures(i);
                for (String s0 : s) {
                    // Uses the second field, as matchesArea does. The chars at index 0 and 2 are
                    // multiplied as their numeric char codes, so codes 10 and 20 give 200.
                    String ms = s0.split("\uFFFB")[1];
                    ret += ms.charAt(0) * ms.charAt(2);
                }
                return ret / s.length;
            },
            ProjectData::getDownloads,
            ProjectData::getTotalDownloads,
            ProjectData::getTotalViews,
            ProjectData::getTotalFavorites,
            ProjectData::getTotalDiamonds,
            i -> Integer.parseInt(ProjectData.getProjectUpdatedRaw(i)),
            i -> Integer.parseInt(ProjectData.getProjectPostedRaw(i)),
    };

    /**
     * Static members only, so no instances are made.
     */
    private Search() {}

    /**
     * This is the search algorithm of this application. The results are passed to the manager, which hands them on
     * to the result view.
     *
     * @param pManager    the manager affected by this search.
     * @param pText       the text to look for.
     * @param pSource     the source the information for this search should come from. (e.g Projects, Creators, etc.)
     * @param pSearchMode the search mode, to decide what shall be displayed at the end.
     * @param pBlocks     the requested blocks bucket. Must be between 0 and 6 (both inclusive).
     * @param pArea       the requested area bucket. Must be between 0 and 6 (both inclusive).
     * @param pSort       the sort key to sort with.
     * @param pDesc       if the results should be sorted descending.
     */
    public static void search(@NotNull SearchManager pManager, @NotNull String pText, @NotNull IntGroup pSource,
                              @NotNull ESearchMode pSearchMode, @NotNull IntGroup pBlocks, @NotNull IntGroup pArea,
                              @NotNull IntGroup pSort, @NotNull BoolGroup pDesc) {
        // The prefixes are checked on the raw text, and only one of them is stripped.
        final boolean searchCres = pText.startsWith("[creator]");
        final boolean searchTag = pText.startsWith("[tag]");

        if (searchCres || searchTag) {
            if (searchCres) { pText = pText.substring("[creator]".length()); }
            else { pText = pText.substring("[tag]".length()); }
            if (!pText.isEmpty()) {
                // Drops one optional colon and then any leading spaces, so "[tag]: stone" becomes
                // "stone".
                if (pText.charAt(0) == ':') { pText = pText.substring(1); }
                int index = 0;
                while (index < pText.length() && pText.charAt(index) == ' ') { index++; }
                if (index > 0) { pText = pText.substring(index); }
            }
        }

        // These prefixes are tested after the creator or tag prefix was removed.
        final boolean searchAll = pText.startsWith("[all]");
        final boolean rdmSearch = pText.startsWith("[random]");

        // The [all] and [random] paths never compare text, so no lower-case copy is needed there.
        final String lowerCase = (searchAll || rdmSearch) ? null : pText.toLowerCase();

        List<Integer> sortStrs;
        List<Integer> sortCres;

        // The creator path collects creators first and then filters each creator's projects.
        if (searchCres) {
            sortCres = searchCres(lowerCase, ESearchMode.SEARCH_CRES, lowerCase == null, false, -1);
            sortStrs = searchCresStrs(sortCres, pSearchMode, pBlocks.getValue(), pArea.getValue());
            // Creators are only listed when the mode shows creators.
            if (pSearchMode != ESearchMode.SEARCH_CRES && pSearchMode != ESearchMode.SEARCH_ALL) {
                sortCres = new LinkedList<>();
            }
        }
        else if (searchTag) {
            // A tag search only looks in the creator string table.
            sortStrs = search(lowerCase, pSearchMode, pBlocks.getValue(), pArea.getValue(), lowerCase == null,
                    DataProjects.getCreatorStrings());
            sortCres = new LinkedList<>();
        }
        else {
            sortStrs = search(lowerCase, pSource.getValue(), pSearchMode, pBlocks.getValue(), pArea.getValue(),
                    searchAll, rdmSearch);
            // The count is taken before rdmStrs shrinks the list, so the creator sample is weighed
            // against the full match count.
            final int size = sortStrs.size();
            // The random pick happens before sorting, and sortStrs keeps this order for random
            // searches.
            if (rdmSearch) { sortStrs = rdmStrs(sortStrs, pSearchMode); }
            sortCres = searchCres(lowerCase, pSearchMode, searchAll, rdmSearch, size);
        }

        // Projects and creators use the same sort key and direction.
        final List<Integer> sortedStrs = sortStrs(sortStrs, pSort.getValue(), pDesc.isSelected(), rdmSearch);
        final List<Integer> sortedCres = sortCres(sortCres, pSort.getValue(), pDesc.isSelected());

        merge(pManager, sortedStrs, sortedCres);
    }

    /**
     * Collects the creators whose url contains the text, all creators, or a random selection of them.
     *
     * @param pText    the lower case text to look for.
     * @param pMode    the search mode; no creators are collected for structures and collections.
     * @param pAll     if all creators are collected.
     * @param pRandom  if a random selection is collected.
     * @param pRdmSize the count of the other results, to weigh the random selection.
     * @return the new List value.
     */
    @NotNull
    private static List<Integer> searchCres(String pText, ESearchMode pMode, boolean pAll, boolean pRandom,
                                            int pRdmSize) {
        // A search can ask for all creators or for a random sample of them, never both.
        if (pRandom && pAll) { throw new IllegalArgumentException(); }

        if (pMode != ESearchMode.SEARCH_STRS && pMode != ESearchMode.SEARCH_COLS) {
            if (pRandom) {
                // count = N / (2 * r + N) * 2500, where N is the project count and r is the other
                // result count. With N = 10000 and r = 2500 this gives 1667. The count is capped at
                // N, since distribution throws above it.
                final int count = Math.min(ProjectData.getCreatorCount(), (int) Math.round(
                        (double) ProjectData.getCreatorCount() /
                                (DENSITY_FACTOR * pRdmSize + ProjectData.getCreatorCount()) * MAX_RANDOM_COUNT));
                // Low ids are favoured by the exponential draw, and the later shuffle only moves
                // values locally.
                final int[] shuffled = SearchUtil.shuffledDistribution(count, ProjectData.getCreatorCount());
                final ArrayList<Integer> list = new ArrayList<>(count);
                for (int s : shuffled) { list.add(s); }
                return list;
            }
            else if (pAll) {
                final ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < ProjectData.getCreatorCount(); i++) { list.add(i); }
                return list;
            }
            else {
                final List<Integer> sortCres = new LinkedList<>();
                for (int i = 0; i < ProjectData.getCreatorCount(); i++) {
                    // pText must already be lower case, because only the url is lowercased. An
                    // empty text matches every id.
                    if (ProjectData.getCreatorName(i).toLowerCase().contains(pText)) { sortCres.add(i); }
                }
                return sortCres;
            }
        }

        // The structure and collection modes never list creators.
        return new LinkedList<>();
    }

    /**
     * Collects the projects of the given creators that match the filters.
     *
     * @param pCre        the creator ids.
     * @param pSearchMode the mode param.
     * @param pBlocks     the blocks bucket.
     * @param pArea       the area bucket.
     * @return a filtered list containing all filtered IDs.
     */
    @NotNull
    private static LinkedList<Integer> searchCresStrs(@NotNull List<Integer> pCre, @NotNull ESearchMode pSearchMode,
                                                      int pBlocks, int pArea) {
        // The block range is the same for every creator, so it is computed once.
        final int[] minMaxBlocks = minMaxBlocks(pBlocks);

        final LinkedList<Integer> sorted = new LinkedList<>();

        for (int cre : pCre) {
            final int[] matchingStructures = ProjectData.getProjectIds(cre);
            final int[] minMaxArea = minMaxArea(pArea);

            for (int matchingStructure : matchingStructures) {
                // Projects come out grouped by creator, in creator order.
                if (matchesSearchMode(matchingStructure, pSearchMode) &&
                        matchesBlocks(matchingStructure, minMaxBlocks[0], minMaxBlocks[1]) &&
                        matchesArea(matchingStructure, minMaxArea[0], minMaxArea[1],
                                minMaxArea[2], minMaxArea[3])) {
                    sorted.add(matchingStructure);
                }
            }
        }

        return sorted;
    }

    /**
     * Actually the dirty work of this algorithm. Finds the pText in the strings of pSrc and filters the projects
     * according to pSearchMode, pBlocks and pArea.
     *
     * @param pText       the pText param.
     * @param pSearchMode the mode param.
     * @param pBlocks     the blocks param.
     * @param pArea       the area param;
     * @param pAll        if every project passing the filters is taken, without looking at the text.
     * @param pSrc        the string tables to look in.
     * @return a list that contains the result projects.
     */
    @NotNull
    private static LinkedList<Integer> search(String pText, @NotNull ESearchMode pSearchMode, int pBlocks, int pArea,
                                              boolean pAll, @NotNull StringTable... pSrc) {
        final int[] minMaxBlocks = minMaxBlocks(pBlocks);

        final LinkedList<Integer> ret = new LinkedList<>();

        // Every table is indexed by the same id i.
        for (int i = 0; i < ProjectData.getProjectCount(); i++) {
            final int[] minMaxArea = minMaxArea(pArea);
            // The filters are checked before any text matching.
            if (matchesSearchMode(i, pSearchMode) &&
                    matchesBlocks(i, minMaxBlocks[0], minMaxBlocks[1]) &&
                    matchesArea(i, minMaxArea[0], minMaxArea[1],
                            minMaxArea[2], minMaxArea[3])) {
                if (!pAll) {
                    // The break adds an id once even when several tables contain the text.
                    for (StringTable string : pSrc) {
                        // pText must be lower case. A null text is only reached when pAll is true.
                        if (string.get(i).toLowerCase().contains(pText)) {
                            ret.add(i);
                            break;
                        }
                    }
                }
                else { ret.add(i); }
            }
        }

        return ret;
    }

    /**
     * Text searches in the requested pSource. (By calling
     * {@link #search(String, ESearchMode, int, int, boolean, StringTable...)} with the right arguments.)
     *
     * @param pText       the pText value.
     * @param pSource     the pSource value.
     * @param pSearchMode the pSearchMode value.
     * @param pBlocks     the pBlocks value.
     * @param pArea       the pArea value.
     * @param pAll        the pAll value.
     * @param pRdmSize    if this is a random search, which takes all projects as well.
     * @return a List containing all matching projects.
     */
    private static List<Integer> search(String pText, int pSource, @NotNull ESearchMode pSearchMode, int pBlocks,
                                        int pArea, boolean pAll, boolean pRdmSize) {
        // A creators-only mode gets no project results.
        if (pSearchMode == ESearchMode.SEARCH_CRES) { return new LinkedList<>(); }
        else {
            final LinkedList<Integer> sort;
            // A random search takes every filtered project so that rdmStrs can sample from them.
            pAll |= pRdmSize;

            // Source 0 searches all three tables, 1 content, 2 creator and 3 extra. Any other
            // value throws.
            if (pSource == 0) {
                sort = search(pText, pSearchMode, pBlocks, pArea, pAll,
                        DataProjects.getContentStrings(), DataProjects.getCreatorStrings(), DataProjects.getExtraStrings());
            }
            else if (pSource == 1) {
                sort = search(pText, pSearchMode, pBlocks, pArea, pAll, DataProjects.getContentStrings());
            }
            else if (pSource == 2) {
                sort = search(pText, pSearchMode, pBlocks, pArea, pAll, DataProjects.getCreatorStrings());
            }
            else if (pSource == 3) {
                sort = search(pText, pSearchMode, pBlocks, pArea, pAll, DataProjects.getExtraStrings());
            }
            else { throw new IllegalArgumentException("unknown source"); }

            return sort;
        }
    }

    /**
     * Selects <= {@link #MAX_RANDOM_COUNT} items from pList by chance.
     *
     * @param pList the pList param.
     * @param pMode the pMode param.
     * @return a new list containing the results.
     */
    @NotNull
    private static List<Integer> rdmStrs(@NotNull List<Integer> pList, ESearchMode pMode) {
        final int size;

        // The structure and collection modes always ask for 2500, which is later capped by the
        // list size.
        if (pMode == ESearchMode.SEARCH_STRS || pMode == ESearchMode.SEARCH_COLS) { size = 2500; }
        else {
            // size = 2L / (2L + N) * 2500, where L is the list size and N the project count. L =
            // 5000 and N = 10000 give 1250.
            size = (int) Math.round(
                    (double) DENSITY_FACTOR * pList.size() /
                            (pList.size() * DENSITY_FACTOR + ProjectData.getCreatorCount()) * MAX_RANDOM_COUNT);
        }

        // The cap keeps distribution from throwing when fewer items exist than requested.
        final int[] shuffled = SearchUtil.shuffledDistribution(Math.min(size, pList.size()), pList.size());

        final ArrayList<Integer> list = new ArrayList<>(shuffled.length);
        // shuffled holds positions in pList, not ids.
        for (int s : shuffled) { list.add(pList.get(s)); }
        return list;
    }

    /**
     * Sorts the found projects.
     *
     * @param pList     the list of items to sort, in the order found.
     * @param pSort     the pSort param.
     * @param pDesc     the pDesc param.
     * @param pRdmSize  if this is a random search, which keeps the order.
     * @return          the same list if nothing is sorted, else a new sorted list.
     */
    @NotNull
    private static List<Integer> sortStrs(@NotNull List<Integer> pList, int pSort, boolean pDesc, boolean pRdmSize) {
        // Random results keep their shuffled order.
        if (pRdmSize) { return pList; }
        else {
            // Key 0 is the id itself. A selected flag keeps the found order, while an unselected
            // flag sorts by id with the descending comparator.
            if (pSort == 0) {
                if (pDesc) { return pList; }
                else { pDesc = true; }
            }
            final ArrayList<SortEntry> sorted = new ArrayList<>(pList.size());
            // pSort must index SORT_KEYS, so it must be between 0 and 9.
            for (int i : pList) { sorted.add(new SortEntry(i, SORT_KEYS[pSort].get(i))); }
            return sortConvert(sorted, pDesc);
        }
    }

    /**
     * Sorts the found creators by the sum of the sort values of their projects.
     *
     * @param pList the list of items to sort, in the order found.
     * @param pSort the sort to use. (Might be name, date, etc.)
     * @param pDesc if the list gets sorted descending.
     * @return the same list if nothing is sorted, else a new list containing the sorted values.
     */
    @NotNull
    private static List<Integer> sortCres(@NotNull List<Integer> pList, int pSort, boolean pDesc) {
        if (pSort == 0) {
            if (pDesc) { return pList; }
            else { pDesc = true; }
        }
        final ArrayList<SortEntry> sorted = new ArrayList<>(pList.size());
        for (int cre : pList) {
            final int[] matchingStructures = ProjectData.getProjectIds(cre);
            int sum = 0;
            // A creator without projects sums to 0.
            for (int matchingStructure : matchingStructures) { sum += SORT_KEYS[pSort].get(matchingStructure); }
            sorted.add(new SortEntry(cre, sum));
        }
        return sortConvert(sorted, pDesc);
    }

    /**
     * Merges the sorted projects and creators into a {@link CharTable} table of size pStrs.size() + pCres.size(),
     * together with a second table flagging the creators with 1.
     *
     * Entries are distributed evenly based on their relative size.
     *
     * @param pManager the manager receiving the results.
     * @param pStrs    the pStrs param.
     * @param pCres    the pCres param.
     */
    private static void merge(@NotNull SearchManager pManager, @NotNull List<Integer> pStrs,
                              @NotNull List<Integer> pCres) {
        final int size = pStrs.size() + pCres.size();

        // The largest id sets the second table argument as its binary digit count: 1000 gives 10,
        // and 0 gives 1.
        int maxLength = 0;
        for (int i : pStrs) {
            if (i > maxLength) { maxLength = i; }
        }
        for (int i : pCres) {
            if (i > maxLength) { maxLength = i; }
        }
        final CharTable kids = new CharTable(size, Integer.toBinaryString(maxLength).length());
        // One column is enough for the 0/1 creator flag.
        final CharTable flag = new CharTable(size, 1);

        // With no results, size is 0 and both factors are NaN, but the loop below never runs.
        final double kidFac = (double) pStrs.size() / size;
        final double creFac = (double) pCres.size() / size;

        int ki = 0;
        int ci = 0;

        // k stays j + 1 and ki + ci stays j, so the test amounts to (ci + 1) * |strs| < (ki + 1) *
        // |cres|. An exhausted list is never picked, and ties go to projects. Two projects and one
        // creator come out as P, P, C.
        for (int j = 0, k = 1; j < size; k++) {
            if ((k - ki) * kidFac < (k - ci) * creFac) {
                kids.set(j, (int) pCres.get(ci));
                flag.set(j, 1);
                ci++;
                j++;
            }
            else {
                kids.set(j, (int) pStrs.get(ki));
                flag.set(j, 0);
                ki++;
                j++;
            }
        }

        pManager.setResults(kids, flag);
    }

    /**
     * Returns the minimum and maximum block count accepted for output.
     *
     * @param pMinBlocks the blocks bucket, 0 accepts everything.
     * @return an int array of size two containing a minimum and a maximum.
     */
    @NotNull
    private static int[] minMaxBlocks(int pMinBlocks) {
        // Bucket b maps to the half-open range [LIMITS[b - 1], LIMITS[b]), so bucket 2 is 1000 to
        // 10000. Valid buckets are 0 to 6.
        return pMinBlocks == 0 ? new int[] {BLOCK_LIMITS[0], BLOCK_LIMITS[BLOCK_LIMITS.length - 1]} :
                new int[] {BLOCK_LIMITS[pMinBlocks - 1], BLOCK_LIMITS[pMinBlocks]};
    }

    /**
     * Returns the minimum and maximum area and side length accepted for output.
     *
     * @param pArea the area bucket, 0 accepts everything.
     * @return an int array of size four containing two minimums and maximums.
     */
    @NotNull
    private static int[] minMaxArea(int pArea) {
        // One bucket sets both the area and the side range: 3 gives area 750 to 2500 and sides 37
        // to 67.
        return pArea == 0 ? new int[] {
                AREA_LIMITS[0], AREA_LIMITS[AREA_LIMITS.length - 1],
                HEIGHT_LIMITS[0], HEIGHT_LIMITS[HEIGHT_LIMITS.length - 1]
        } : new int[] {
                AREA_LIMITS[pArea - 1], AREA_LIMITS[pArea],
                HEIGHT_LIMITS[pArea - 1], HEIGHT_LIMITS[pArea]
        };
    }

    /**
     * @param pId          the pId param.
     * @param pSearchMode  the pSearchMode param.
     * @return if the mode searches everything or the project has the type of the selected mode.
     */
    private static boolean matchesSearchMode(int pId, @NotNull ESearchMode pSearchMode) {
        // The mode index is one ahead of the project flag.
        return pSearchMode == ESearchMode.SEARCH_ALL || pSearchMode.getIndex() - 1 == ProjectData.getProjectFlag(pId);
    }

    private static boolean matchesBlocks(int pId, int pMinBlocks, int pMaxBlocks) {
        // The full range is taken as a shortcut and skips parsing.
        if (pMinBlocks == BLOCK_LIMITS[0] && pMaxBlocks == BLOCK_LIMITS[BLOCK_LIMITS.length - 1]) { return true; }
        final String[] projectStructures = ProjectData.getProjectStructures(pId);
        for (String structure : projectStructures) {
            int blocks = Integer.parseInt(structure.split("\uFFFB")[0]);
            // The upper limit is exclusive, and one matching structure is enough.
            if (pMinBlocks <= blocks && blocks < pMaxBlocks) { return true; }
        }
        return false;
    }

    /**
     * @param pId MUST be a valid ID.
     * @return if the project has a valid structure with respect to its pArea.
     */
    private static boolean matchesArea(int pId, int pMinArea, int pMaxArea, int pMinX, int pMaxX) {
        // The full ranges accept without reading any structure.
        if (pMinArea == AREA_LIMITS[0] && pMaxArea == AREA_LIMITS[AREA_LIMITS.length - 1] &&
                pMinX == HEIGHT_LIMITS[0] && pMaxX == HEIGHT_LIMITS[HEIGHT_LIMITS.length - 1]) { return true; }
        final String[] projectStructures = ProjectData.getProjectStructures(pId);

        for (String structure : projectStructures) {
            String ms = structure.split("\uFFFB")[1];
            // Both sides are used as raw char codes.
            final char len = ms.charAt(0);
            final char wid = ms.charAt(2);

            final int area = len * wid;

            // && binds tighter than ||, so a structure passes if its area or either side is in
            // range.
            if (pMinArea <= area && area < pMaxArea || pMinX <= len && len < pMaxX || pMinX <= wid && wid < pMaxX) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sorts the entries descending if pDesc is true, else ascending, and returns their ids.
     *
     * @param pSorted The mutable list to sort.
     * @param pDesc the pDesc param.
     * @return a new list containing the ids of pSorted in order.
     */
    @NotNull
    private static List<Integer> sortConvert(@NotNull ArrayList<SortEntry> pSorted, boolean pDesc) {
        // Sorts pSorted in place. List.sort on an ArrayList is stable, so equal values keep the
        // found order.
        pSorted.sort(pDesc ? SortEntry.comparatorDesc() : SortEntry.comparatorAsc());
        final ArrayList<Integer> list = new ArrayList<>(pSorted.size());
        for (SortEntry e : pSorted) { list.add(e.getRank()); }
        return list;
    }

    /**
     * Picks a random creator or project, matching the text if one is given, and shows it.
     *
     * @param pText   the pText param.
     * @param pSource the pSource param.
     * @param pBlocks the pBlocks param.
     * @param pArea   the pArea param.
     */
    public static void rdmSearch(@NotNull String pText, @NotNull IntGroup pSource,
                                 @NotNull IntGroup pBlocks, @NotNull IntGroup pArea) {
        // cre is true with probability projectCount / (projectCount + creatorCount).
        final boolean cre = SearchUtil.RANDOM.nextInt(ProjectData.getCreatorCount() + ProjectData.getProjectCount()) <
                ProjectData.getCreatorCount();

        final int id;

        if (pText.isEmpty()) {
            // An empty text picks any id in the chosen range.
            id = SearchUtil.RANDOM.nextInt(cre ? ProjectData.getCreatorCount() : ProjectData.getProjectCount());
        }
        else {
            final List<Integer> cres;
            if (cre) {
                // The matches lowercase the stored urls, so the text is lowercased too.
                cres = searchCres(pText.toLowerCase(), ESearchMode.SEARCH_CRES, false, false, -1);
            }
            else {
                cres = search(pText.toLowerCase(), pSource.getValue(), ESearchMode.SEARCH_ALL, pBlocks.getValue(),
                        pArea.getValue(), false, false);
            }
            // Nothing is shown without a match, because nextInt(0) throws IllegalArgumentException.
            if (cres.isEmpty()) { return; }
            id = cres.get(SearchUtil.RANDOM.nextInt(cres.size()));
        }
        if (cre) {
            ViewManager.showCreatorView(ProjectData.getCreator(id));
        }
        else {
            ViewManager.showProjectView(ProjectData.isLocal(id) ? ProjectData.getLocalProject(id)
                    : ProjectData.getProject(id));
        }
    }
}
