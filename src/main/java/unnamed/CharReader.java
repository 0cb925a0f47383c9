package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads the chars of a compressed char file (gzip of UTF-16BE chars), as CompressedWriter writes
 * it. The whole stream is read in the constructor; readChar then throws EOFException at the end.
 */
public class CharReader
{
	private byte[] data;
	private int pos;

	public CharReader(@NotNull File pFile) throws IOException
	{
		this(new FileInputStream(pFile));
	}

	public CharReader(@Nullable InputStream pIn) throws IOException
	{
		if (pIn == null)
		{
			throw new IOException("resource not found");
		}
		try (InputStream raw = pIn; GZIPInputStream in = new GZIPInputStream(raw))
		{
			data = in.readAllBytes();
		}
	}

	public char readChar() throws EOFException
	{
		if (data == null || pos + 1 >= data.length)
		{
			throw new EOFException();
		}
		final char c = (char)(((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF));
		pos += 2;
		return c;
	}

	public char read() throws EOFException
	{
		return readChar();
	}

	public void close()
	{
		data = null;
	}
}
