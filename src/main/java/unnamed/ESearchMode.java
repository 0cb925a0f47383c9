/*
 * Search modes, each pairing a name string, a language key and an index; getUID returns the boxed
 * index, which runs from 0 to 3 in declaration order.
 */
package unnamed;

public enum ESearchMode implements Identifiable
{
    SEARCH_ALL("main_all", "vAll", 0),
    SEARCH_STRS("main_structures", "vStrs", 1),
    SEARCH_COLS("main_collections", "vCol", 2),
    SEARCH_CRES("main_creators", "vCres", 3);

    /**
     * getName returns the "main_..." string, not the constant's name().
     */
    @NotNull
    private final String name;

    @NotNull
    private final String langKey;

    /**
     * Serves as the identifier through getUID.
     */
    private final int index;

    ESearchMode(@NotNull final String pName, @NotNull final String pLangKey, final int pIndex)
    {
        name = pName;
        langKey = pLangKey;
        index = pIndex;
    }

    @NotNull
    public String getName()
    {
        return name;
    }

    @NotNull
    public Integer getIndex()
    {
        return index;
    }

    @Override
    @NotNull
    public Object getUID()
    {
        return getIndex();
    }
}
