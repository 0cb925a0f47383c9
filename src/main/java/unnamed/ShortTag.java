/*
 * Wraps one short as a tag with id 2, written as two bytes, widening losslessly to long, int,
 * float and double.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag
{
	private short value;

	/**
	 * Value stays 0 until read fills it.
	 */
	public ShortTag()
	{
	}

	public ShortTag(short pValue)
	{
		this.value = pValue;
	}

	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		pOutput.writeShort(this.value);
	}

	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// Fixed charge of 80 per short read.
		pSizeTracker.track(80L);
		this.value = pInput.readShort();
	}

	@Override
	public byte getId()
	{
		return (byte) 2;
	}

	@Override
	public @NotNull String toString()
	{
		return this.value + "s";
	}

	public @NotNull ShortTag copy()
	{
		return new ShortTag(this.value);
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
            return pObj instanceof ShortTag && this.value == ((ShortTag) pObj).value;
        }
	}

	@Override
	public int hashCode()
	{
		// The short is sign-extended, so -1 hashes to -1.
		return this.value;
	}

	@Override
	public long longValue()
	{
		return this.value;
	}

	@Override
	public int intValue()
	{
		return this.value;
	}

	@Override
	public short shortValue()
	{
		return this.value;
	}

	@Override
	public byte byteValue()
	{
		// Keeps the low 8 bits, e.g. 300 gives 44 and 255 gives -1.
		return (byte) (this.value & 255);
	}

	@Override
	public double doubleValue()
	{
		return this.value;
	}

	@Override
	public float floatValue()
	{
		return this.value;
	}

	@Override
	public @NotNull Number asNumber()
	{
		// Autoboxes to a Short.
		return this.value;
	}

	@Override
	public @NotNull Tag copyTag()
	{
		return copy();
	}
}
