/*
 * Wraps a non-null string as a tag with id 8. It is written and read with DataOutput's modified
 * UTF-8 form, which carries a two-byte length prefix. toString renders it quoted and escaped by
 * escape.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag
{

	private String value;

	public StringTag()
	{
		// The no-arg form starts as an empty string, not null.
		this("");
	}

	public StringTag(String pValue)
	{
		// Null is rejected here, so hashCode and escape can dereference value without a check.
		Objects.requireNonNull(pValue, "Null string not allowed");
		this.value = pValue;
	}

	// escapes backslashes and double quotes, optionally wrapping the result in double quotes
	public static String escape(String pIn, boolean pDoUseSingleQuot)
	{
		StringBuilder stringbuilder = new StringBuilder();
		if (pDoUseSingleQuot)
		{
			stringbuilder.append('"');
		}
		for (int i = 0; i < pIn.length(); ++i)
		{
			char ch = pIn.charAt(i);
			// Each backslash or double quote gets a backslash in front, e.g. a"b\ becomes a\"b\\.
			if (ch == '\\' || ch == '"')
			{
				stringbuilder.append('\\');
			}
			stringbuilder.append(ch);
		}
		if (pDoUseSingleQuot)
		{
			stringbuilder.append('"');
		}
		return stringbuilder.toString();
	}
	
	@Override
	public void write(@NotNull DataOutput pOutput) throws IOException
	{
		// writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
		pOutput.writeUTF(this.value);
	}
	
	@Override
	public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException
	{
		// The fixed 288 is charged before reading, and the content charge is added after it is
		// known.
		pSizeTracker.track(288L);
		this.value = pInput.readUTF();
		SizeTracker.trackString(pSizeTracker, this.value);
	}
	
	@Override
	public byte getId()
	{
		return (byte) 8;
	}
	
	@Override
	@NotNull
	public String toString()
	{
		return escape(this.value, true);
	}
	
	@NotNull
	public StringTag copy()
	{
		return new StringTag(this.value);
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
			return !(pObj instanceof StringTag) ? false : Objects.equals(this.value, ((StringTag) pObj).value);
		}
	}

	@Override
	public int hashCode()
	{
		return this.value.hashCode();
	}

	@Override
	public @NotNull String getValue()
	{
		return this.value;
	}

	@Override
	public @NotNull Tag copyTag()
	{
		return copy();
	}
}
