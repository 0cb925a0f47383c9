/*
 * Lists the analytics measures. Each constant carries the name it is tracked under, the preset it
 * belongs to, the table it is shown in and its row index within that table; toString, getName and
 * getUID all return that same tracked name.
 */
package unnamed;

public enum Measure implements Identifiable
{
	/**
	 * Indices are per table: the feature rows here and TRACK_COPY_PROTECTION take 0 to 9 once
	 * each, and the error, general and further tables take 0 to 1, 0 to 5 and 0 to 1, so a new
	 * constant takes the next free index of its table.
	 */
	TRACK_START             ("Start",           EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 8),
	TRACK_FAVORITE          ("Favorite",        EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 7),
	TRACK_PROJECT           ("Project",         EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 6),
	TRACK_SCAN_STRUCTURE    ("ScanStr",         EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 0),
	TRACK_PLACE_STR         ("PlaceStr",        EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 1),
	TRACK_REPOS_STR         ("ReposStr",        EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 2),
	TRACK_REMOVE_STR        ("RemoveStr",       EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 3),
	TRACK_SHAPE             ("Shape",           EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 4),
	TRACK_SEARCH            ("Search",          EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FEAT, 5),
	/**
	 * Only the error, exception, version, OS and copy protection measures use the minimal preset;
	 * all others use the normal one.
	 */
	TRACK_ERROR             ("Error",           EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_ERR,  0),
	TRACK_EXCEPTION         ("Exception",       EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_ERR,  1),
	TRACK_ISM_VERSION       ("ISMVers",         EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_GEN,  0),
	TRACK_MC_VERSION        ("MCVers",          EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_GEN,  1),
	TRACK_OS                ("OS",              EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_GEN,  2),
	TRACK_JAVA_VERSION      ("JavaVers",        EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_GEN,  3),
	TRACK_LANG              ("Lang",            EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_GEN,  4),
	TRACK_RESOLUTION        ("Resolution",      EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_GEN,  5),
	TRACK_COPY_PROTECTION   ("CopyProtection",  EAnalyticsPreset.PRESET_MINIMAL,  TableType.TABLE_FEAT, 9),

	TRACK_OPENED_LINKS 		("OpenedLinks",		EAnalyticsPreset.PRESET_NORMAL,	TableType.TABLE_FURTHER, 0),
	TRACK_VIEW              ("DisplayedViews",  EAnalyticsPreset.PRESET_NORMAL,   TableType.TABLE_FURTHER, 1);

	@NotNull
	private final String trackName;

	@NotNull
	private final TableType table;

	@NotNull
	private final EAnalyticsPreset preset;

	private final int index;

	Measure(@NotNull final String pUID, @NotNull final EAnalyticsPreset pPreset, @NotNull final TableType pTable, final int pIndex)
	{
        // The argument gets the prefix, so TRACK_SCAN_STRUCTURE is tracked as trackScanStr, and
        // its UID is that prefixed name, not ScanStr.
        trackName = "track" + pUID;
		preset = pPreset;
		table = pTable;
		index = pIndex;
	}

	@Override
	public String toString()
	{
		return trackName;
	}

	@NotNull
	public String getName()
	{
		return trackName;
	}

	@NotNull
	public TableType getTable()
	{
		return table;
	}

	@NotNull
	public EAnalyticsPreset getPreset()
	{
		return preset;
	}

	public int getIndex()
	{
		return index;
	}

	@Override
	@NotNull
	public Object getUID()
	{
		return getName();
	}
}
