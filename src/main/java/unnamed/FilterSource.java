package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the text of an input field against a pattern: filter drops the chars that can not lead to
 * a match, isValid tests the whole text. The static helpers make file names from free text.
 */
public abstract class FilterSource<T>
{
	/**
	 * Chars that are not allowed in file names.
	 */
	@NotNull
	private static final Pattern FILE_NAME_CHARS = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

	@NotNull
	protected Pattern pattern;

	protected FilterSource()
	{
		this(".*");
	}

	protected FilterSource(@NotNull String pPattern)
	{
		pattern = Pattern.compile(pPattern);
	}

	/**
	 * Keeps each char of pText that still allows a match of pPattern, and drops the others. With
	 * pTrim, surrounding spaces are removed first.
	 */
	@NotNull
	public static String applyFilter(@NotNull String pText, @NotNull Pattern pPattern, boolean pTrim)
	{
		final String text = pTrim ? pText.trim() : pText;
		final StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			final Matcher m = pPattern.matcher(out.toString() + text.charAt(i));
			if (m.matches() || m.hitEnd())
			{
				out.append(text.charAt(i));
			}
		}
		return out.toString();
	}

	public static boolean matches(@NotNull String pText, @NotNull Pattern pPattern, boolean pTrim)
	{
		return pPattern.matcher(pTrim ? pText.trim() : pText).matches();
	}

	/**
	 * Replaces every char not allowed in a file name (path separators included) with '_'.
	 */
	@NotNull
	public static String sanitize(@NotNull String pName)
	{
		return FILE_NAME_CHARS.matcher(pName.trim()).replaceAll("_");
	}

	@NotNull
	public static String toSchematicName(@NotNull String pName)
	{
		return sanitize(pName);
	}

	@NotNull
	public static String toZipName(@NotNull String pName)
	{
		return sanitize(pName);
	}

	/**
	 * The text with the chars dropped that can not lead to a valid input.
	 */
	@NotNull
	public String validate(@NotNull String pText)
	{
		return applyFilter(pText, pattern, false);
	}

	@NotNull
	public String filter(@NotNull String pText)
	{
		return validate(pText);
	}

	public boolean isValid(@NotNull String pText)
	{
		return matches(pText, pattern, true);
	}

	@NotNull
	public abstract String desc();

	@NotNull
	public String getDescription()
	{
		return desc();
	}

	@NotNull
	public String getPattern()
	{
		return desc();
	}

	public boolean apply(@NotNull String pText)
	{
		return isValid(pText);
	}

	public boolean matches(@NotNull String pText)
	{
		return isValid(pText);
	}
}
