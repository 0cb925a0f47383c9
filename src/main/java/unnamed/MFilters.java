package unnamed;

/**
 * The input checks of the text fields.
 */
public final class MFilters
{
	/**
	 * Text without quotes or angle brackets, as in names, descriptions and links.
	 */
	@NotNull
	public static final FilterSource<String> URL = new FilterSource<String>("[^\"<>]+")
	{
		@Override
		@NotNull
		public String desc()
		{
			return LangManager.get("flt.url");
		}
	};

	/**
	 * A whole number; surrounding spaces are ignored.
	 */
	@NotNull
	public static final FilterSource<String> TRIM = new FilterSource<String>("-?\\d+")
	{
		@Override
		@NotNull
		public String desc()
		{
			return LangManager.get("flt.int");
		}
	};

	@NotNull
	public static final FilterSource<String> FILE_NAME = new FilterSource<String>("[^\\\\/:*?\"<>|\\p{Cntrl}]+")
	{
		@Override
		@NotNull
		public String desc()
		{
			return LangManager.get("flt.file");
		}
	};

	private MFilters()
	{}

	/**
	 * A whole number from pMin to pMax.
	 */
	@NotNull
	public static FilterSource<String> range(final int pMin, final int pMax)
	{
		return new FilterSource<String>("-?\\d+")
		{
			@Override
			public boolean isValid(@NotNull String pText)
			{
				if (!super.isValid(pText))
				{
					return false;
				}
				try
				{
					final long value = Long.parseLong(pText.trim());
					return value >= pMin && value <= pMax;
				}
				catch (NumberFormatException pE)
				{
					return false;
				}
			}

			@Override
			@NotNull
			public String desc()
			{
				return LangManager.format("flt.range", pMin, pMax);
			}
		};
	}
}
