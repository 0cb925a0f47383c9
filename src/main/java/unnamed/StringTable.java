/*
 * Stores strings in two phases. While building, set checks each char against the sorted alphabet
 * and keeps the string. finish then packs every row into one CharTable of alphabet indices with
 * prefix offsets. After that, set throws and get rebuilds a row from its slice.
 */
package unnamed;

/**
 * A fixed number of strings over one alphabet, the seed: the distinct chars the strings may hold.
 * Rows are set one by one; finish() packs them into alphabet indices of the fewest bits.
 */
public class StringTable
{
	@NotNull
	private final char[] alphabet;
	private String[] rows;
	private int[] offsets;
	private CharTable packed;

	public StringTable(@NotNull char[] pSeed, int pRows)
	{
		alphabet = pSeed.clone();
		// Sorting is needed for the binary search in indexOf.
		java.util.Arrays.sort(alphabet);
		rows = new String[pRows];
	}

	public void set(int pIndex, @NotNull String pValue)
	{
		if (rows == null)
		{
			throw new IllegalStateException("finished");
		}
		for (int i = 0; i < pValue.length(); i++)
		{
			// Validates only: an unknown char throws before the row is stored.
			indexOf(pValue.charAt(i));
		}
		rows[pIndex] = pValue;
	}

	@NotNull
	public String get(int pIndex)
	{
		if (rows != null)
		{
			return rows[pIndex];
		}
		final char[] chars = new char[offsets[pIndex + 1] - offsets[pIndex]];
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = alphabet[packed.get(offsets[pIndex] + i)];
		}
		return new String(chars);
	}

	public void finish()
	{
		if (rows == null)
		{
			return;
		}
		offsets = new int[rows.length + 1];
		for (int i = 0; i < rows.length; i++)
		{
			// For example, rows ab, null and c give offsets 0, 2, 2 and 3, so a null row becomes
			// an empty slice.
			offsets[i + 1] = offsets[i] + (rows[i] == null ? 0 : rows[i].length());
		}
		// The symbol count is raised to at least 2 before the index width is chosen.
		packed = new CharTable(offsets[rows.length], IndexFactory.forCount(Math.max(alphabet.length, 2)));
		for (int i = 0; i < rows.length; i++)
		{
			for (int c = 0; rows[i] != null && c < rows[i].length(); c++)
			{
				packed.set(offsets[i] + c, indexOf(rows[i].charAt(c)));
			}
		}
		rows = null;
	}

	private int indexOf(char pChar)
	{
		final int index = java.util.Arrays.binarySearch(alphabet, pChar);
		if (index < 0)
		{
			throw new IllegalArgumentException("char " + (int)pChar + " is not in the table's alphabet");
		}
		return index;
	}
}
