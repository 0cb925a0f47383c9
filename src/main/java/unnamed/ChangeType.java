/*
 * Three kinds of structure change, each pairing a type name with a relative path segment that ends
 * in a slash.
 */
package unnamed;

public enum ChangeType
{
	TYPE_PLACED("PlacedIntern", "placed-structures/"),
	TYPE_REPOS("Repos", "reposition-structure/"),
	TYPE_REMOVE("Remove", "remove-structure/");

	@NotNull
	private final String mTypeName;
	@NotNull
	private final String mUri;


	ChangeType(@NotNull final String pTypeName, @NotNull final String pURI)
	{
		mTypeName = pTypeName;
		mUri = pURI;
	}


	@NotNull
	public String getTypeName()
	{
		return mTypeName;
	}


	/**
	 * Returns a relative path, not a full URI.
	 */
	@NotNull
	public String getURI()
	{
		return mUri;
	}
}
