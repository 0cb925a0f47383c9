/*
 * Stores a long array as a tag with id 12. It writes an int count followed by each long. Its List
 * view, via CollectionTag, wraps each slot in a new LongTag on every get, so changing a returned
 * tag leaves the array untouched. setTagAt writes back the longValue of any NumericTag.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LongArrayTag extends CollectionTag
{
	private long[] values;

	/**
	 * Leaves values null until read fills it.
	 */
	LongArrayTag()
	{
	}

	public LongArrayTag(long[] pValues)
	{
		// The array is kept as given, not copied, so later changes by the caller show through.
		this.values = pValues;
	}

	public LongArrayTag(List<Long> pValues)
	{
		this(toArray(pValues));
	}

	// null elements become 0
	private static long[] toArray(List<Long> pList)
	{
		// Element count is fixed from the list size, e.g. [5, null, 7] gives {5, 0, 7}.
		long[] array = new long[pList.size()];
		
		for (int i = 0; i < pList.size(); ++i)
		{
			Long element = pList.get(i);
			array[i] = element == null ? 0L : element.longValue();
		}
		
		return array;
	}
	
	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		pOutput.writeInt(this.values.length);
		long[] array = this.values;
		int i = array.length;
		
		for (int j = 0; j < i; ++j)
		{
			long value = array[j];
			pOutput.writeLong(value);
		}
	}
	
	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// Charges 192 up front, then 64 per element before allocating, e.g. 3 elements add 192
		// more, 384 in total.
		pSizeTracker.track(192L);
		int i = pInput.readInt();
		pSizeTracker.track(64L * i);
		this.values = new long[i];
		
		for (int j = 0; j < i; ++j)
			this.values[j] = pInput.readLong();
	}
	
	@Override
	public byte getId()
	{
		return (byte) 12;
	}
	
	@Override
	@NotNull
	public String toString()
	{
		// Renders as "[L;1L,2L]"; an empty array gives "[L;]".
		StringBuilder stringbuilder = new StringBuilder("[L;");
		
		for (int i = 0; i < this.values.length; ++i)
		{
			if (i != 0)
			{
				stringbuilder.append(',');
			}
			stringbuilder.append(this.values[i]).append('L');
		}
		
		return stringbuilder.append(']').toString();
	}

	@NotNull
	public LongArrayTag copy()
	{
		// Copies the array itself, so the copy and the original never share storage.
		long[] array = new long[this.values.length];
        System.arraycopy(this.values, 0, array, 0, this.values.length);
		return new LongArrayTag(array);
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (this == pObj)
		{
			return true;
		}
		else
		{
            return pObj instanceof LongArrayTag && Arrays.equals(this.values, ((LongArrayTag) pObj).values);
        }
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(this.values);
	}

	public long[] getValues()
	{
		// Returns the live internal array, not a copy.
		return this.values;
	}

	@Override
	public int size()
	{
		return this.values.length;
	}
	
	@NotNull
	public LongTag getLongTag(int pIndex)
	{
		return new LongTag(this.values[pIndex]);
	}
	
	@Override
	public void setTagAt(int pIndex, @NotNull Tag pNBTBase)
	{
		// Throws ClassCastException unless the tag is a NumericTag; narrower types are widened
		// through longValue.
		this.values[pIndex] = ((NumericTag) pNBTBase).longValue();
	}
	
	@Override
	public @NotNull Tag getTagAt(int pIndex)
	{
		return getLongTag(pIndex);
	}
	
	@Override
	public @NotNull Tag copyTag()
	{
		return copy();
	}
}
