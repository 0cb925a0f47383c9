package unnamed;

/**
 * A fixed number of unsigned integers, each packed into the same number of bits (1 to 32). A value
 * that does not fit the width is rejected.
 */
public class CharTable
{
	private final int size;
	private final int bits;
	@NotNull
	private final long[] data;

	public CharTable(int pSize, int pBitsPerEntry)
	{
		if (pBitsPerEntry < 1 || pBitsPerEntry > 32)
		{
			throw new IllegalArgumentException("bits per entry: " + pBitsPerEntry);
		}
		size = pSize;
		bits = pBitsPerEntry;
		data = new long[(int)(((long)pSize * pBitsPerEntry + 63) / 64)];
	}

	public void set(int pIndex, int pValue)
	{
		final long value = pValue & 0xFFFFFFFFL;
		if (pIndex < 0 || pIndex >= size || (value >>> bits) != 0)
		{
			throw new IllegalArgumentException("index " + pIndex + ", value " + pValue + " does not fit " + bits + " bits");
		}
		final long bit = (long)pIndex * bits;
		final int word = (int)(bit >>> 6);
		final int shift = (int)(bit & 63);
		final long mask = bits == 64 ? -1L : (1L << bits) - 1;
		data[word] = (data[word] & ~(mask << shift)) | (value << shift);
		// An entry that does not fit the rest of the word continues in the next one.
		if (shift + bits > 64)
		{
			final int done = 64 - shift;
			data[word + 1] = (data[word + 1] & ~(mask >>> done)) | (value >>> done);
		}
	}

	public int get(int pIndex)
	{
		if (pIndex < 0 || pIndex >= size)
		{
			throw new IndexOutOfBoundsException("index " + pIndex + ", size " + size);
		}
		final long bit = (long)pIndex * bits;
		final int word = (int)(bit >>> 6);
		final int shift = (int)(bit & 63);
		final long mask = (1L << bits) - 1;
		long value = data[word] >>> shift;
		if (shift + bits > 64)
		{
			value |= data[word + 1] << (64 - shift);
		}
		return (int)(value & mask);
	}

	public int size()
	{
		return size;
	}
}
