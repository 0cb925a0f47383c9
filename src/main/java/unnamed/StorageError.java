package unnamed;

/**
 * The kinds of storage failure. The description is the language key of the text shown for it.
 */
public enum StorageError
{
	COMPOUND("se.compound"),
	CONVERT_DEFAULT("se.convert"),
	MISSING_CREATOR("se.missingCre"),
	MISSING_PROJECT("se.missingProj"),
	NO_MATCHING_STRUCTURE("se.noStr"),
	PROGRAMMING_ERROR("se.programming"),
	REMOTE_EXCEPTION("se.remote"),
	STRUCTURE_ADDED_TWICE("se.twice"),
	WRONG_SUFFIX("se.suffix"),
	STRUCTURE_FILE_NOT_FOUND("se.noFile"),
	URL_EXCEPTION("se.url");

	@NotNull
	private final String description;

	StorageError(@NotNull String pDescription)
	{
		description = pDescription;
	}

	@NotNull
	public String getDescription()
	{
		return description;
	}
}
