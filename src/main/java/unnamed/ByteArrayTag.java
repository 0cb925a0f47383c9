/*
 * Holds a byte array as a tag with id 7, written as an int length followed by the raw bytes and
 * read back in the same order. Elements are exposed one at a time as fresh ByteTag objects and
 * written back through any numeric tag. copy duplicates the array, while the constructors and
 * getData share it.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ByteArrayTag extends CollectionTag
{
	private byte[] data;

	ByteArrayTag() {}

	public ByteArrayTag(byte[] pData)
	{
		this.data = pData;
	}

	public ByteArrayTag(@NotNull List<Byte> pList)
	{
		this(toArray(pList));
	}

	private static byte[] toArray(@NotNull List<Byte> pList)
	{
		byte[] abyte = new byte[pList.size()];

		for (int i = 0; i < pList.size(); ++i)
		{
			Byte obyte = pList.get(i);
			// Null list entries become 0, so a list [5, null] gives {5, 0}.
			abyte[i] = obyte == null ? 0 : obyte.byteValue();
		}

		return abyte;
	}

	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		pOutput.writeInt(this.data.length);
		pOutput.write(this.data);
	}

	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// Charges a fixed 192 bits, then 8 bits per element before allocating, so a length of 1000
		// is charged as 8000 bits before any array exists.
		pSizeTracker.trackSize(192L);
		int i = pInput.readInt();
		pSizeTracker.trackSize(8L * i);
		this.data = new byte[i];
		pInput.readFully(this.data);
	}

	@Override
	public byte getId()
	{
		return 7;
	}

	@NotNull
	@Override
	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder("[B;");

		for (int i = 0; i < this.data.length; ++i)
		{
			if (i != 0)
			{
				stringbuilder.append(',');
			}

			// Example: data {1, -2} prints as [B;1B,-2B].
			stringbuilder.append(this.data[i]).append('B');
		}

		return stringbuilder.append(']').toString();
	}

	@NotNull
	@Override
	public Tag copy()
	{
		byte[] abyte = new byte[this.data.length];
		System.arraycopy(this.data, 0, abyte, 0, this.data.length);
		return new ByteArrayTag(abyte);
	}

	@Override
	public boolean equals(Object pOther)
	{
		if (this == pOther)
		{
			return true;
		}
		else
		{
			return pOther instanceof ByteArrayTag && Arrays.equals(this.data, ((ByteArrayTag)pOther).data);
		}
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(this.data);
	}

	public byte[] getData()
	{
		// Returns the backing array itself, so changes made through it show in this tag.
		return this.data;
	}

	@Override
	public int size()
	{
		return this.data.length;
	}

	@NotNull
	public ByteTag getByteTag(int pIndex)
	{
		return new ByteTag(this.data[pIndex]);
	}

	@Override
	public void setTagAt(int pIndex, @NotNull Tag pNBTBase)
	{
		this.data[pIndex] = ((NumericTag)pNBTBase).byteValue();
	}

	@NotNull
	@Override
	public Tag getTagAt(int pIndex)
	{
		return this.getByteTag(pIndex);
	}
}
