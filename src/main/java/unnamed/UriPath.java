/*
 * Holds fixed path fragments, each ending in "/", that toString and getURI both return unchanged.
 */
package unnamed;

public enum UriPath
{
	PRE_WORLD ("world/"),
	PRE_BROWSE ("browse/"),
	PRE_LIBRARY ("library/"),
	PRE_STR_LISTS ("structure-lists/"),

	ATTR_ILLEGAL ("illegal/"),
	ATTR_LOGGED_OUT ("logged-out/"),

	LIST ("list/"),
	VIEW ("view/"),
	DIALOG ("dialog/");

	@NotNull
	private final String path;

	UriPath(@NotNull final String pURI)
	{
		path = pURI;
	}

	/**
	 * Returning the fragment lets a constant be concatenated straight into a path string.
	 */
	@Override
    @NotNull
	public String toString()
	{
		return path;
	}

    @NotNull
	public String getURI()
	{
		return path;
	}
}
