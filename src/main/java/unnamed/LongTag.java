/*
 * Wraps one long as a tag with id 4, written as eight bytes, with conversions to every numeric
 * width for NumericTag callers.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag
{
	private long value;

	LongTag()
	{
	}

	public LongTag(long pValue)
	{
		this.value = pValue;
	}
	
	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		pOutput.writeLong(this.value);
	}
	
	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// Fixed charge of 128 per long read.
		pSizeTracker.track(128L);
		this.value = pInput.readLong();
	}
	
	@Override
	public byte getId()
	{
		return (byte) 4;
	}
	
	@Override
	@NotNull
	public String toString()
	{
		return this.value + "L";
	}
	
	@NotNull
	public LongTag copy()
	{
		return new LongTag(this.value);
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
			return pObj instanceof LongTag && this.value == ((LongTag) pObj).value;
		}
	}

	@Override
	public int hashCode()
	{
		// Folds the high 32 bits into the low ones, giving the same result as Long.hashCode.
		return (int) (this.value ^ this.value >>> 32);
	}
	
	@Override
	public long longValue()
	{
		return this.value;
	}
	
	@Override
	public int intValue()
	{
		// Keeps only the low 32 bits, so large values wrap.
		return (int) (this.value);
	}
	
	@Override
	public short shortValue()
	{
		// Keeps the low 16 bits, e.g. 65537 gives 1 and 65535 gives -1.
		return (short) (this.value & 65535L);
	}
	
	@Override
	public byte byteValue()
	{
		return (byte) (this.value & 255L);
	}
	
	@Override
	public double doubleValue()
	{
		return (double) this.value;
	}
	
	@Override
	public float floatValue()
	{
		// Float holds 24 bits of mantissa, so values beyond 2^24 may round.
		return (float) this.value;
	}
	
	@Override
	@NotNull
	public Number asNumber()
	{
		return this.value;
	}

	@Override
	public @NotNull Tag copyTag()
	{
		return copy();
	}
}
