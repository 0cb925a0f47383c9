/*
 * Wraps one signed byte as a tag with id 1, written and read as a single byte, and every numeric
 * view widens that byte.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag
{
	private byte value;

	ByteTag()
	{
	}

	public ByteTag(byte pValue)
	{
		this.value = pValue;
	}

	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		pOutput.writeByte(this.value);
	}

	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// Charges 72 bits to the tracker before reading the single byte.
		pSizeTracker.trackSize(72L);
		this.value = pInput.readByte();
	}

	@Override
	public byte getId()
	{
		return 1;
	}

	@NotNull
	@Override
	public String toString()
	{
		// A value of -5 prints as -5b.
		return this.value + "b";
	}

	@NotNull
	public ByteTag duplicate()
	{
		return new ByteTag(this.value);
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
			return pOther instanceof ByteTag && this.value == ((ByteTag) pOther).value;
		}
	}

	@Override
	public int hashCode()
	{
		// The hash is the byte itself, so -3 hashes to -3, matching equals, which compares only
		// the value.
		return this.value;
	}

	@Override
	public long longValue()
	{
		return (long) this.value;
	}

	@Override
	public int intValue()
	{
		return this.value;
	}

	@Override
	public short shortValue()
	{
		return (short) this.value;
	}

	@Override
	public byte byteValue()
	{
		return this.value;
	}

	@Override
	public double doubleValue()
	{
		return (double) this.value;
	}

	@Override
	public float floatValue()
	{
		return (float) this.value;
	}

	@NotNull
	@Override
	public Number asNumber()
	{
		return Byte.valueOf(this.value);
	}

	@NotNull
	@Override
	public Tag copy()
	{
		// Copies delegate to duplicate, giving a separate ByteTag with the same value.
		return this.duplicate();
	}
}
