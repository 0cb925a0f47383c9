/*
 * Streams chars through a gzip layer into a file; close must be called, since gzip only writes its
 * trailer on finish.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Writes chars compressed (gzip of UTF-16BE chars), to be read back with CharReader.
 */
public class CompressedWriter
{
	@NotNull
	private final DataOutputStream out;

	public CompressedWriter(@NotNull File pFile) throws IOException
	{
		out = new DataOutputStream(new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(pFile))));
	}

	public void writeString(@NotNull String pText) throws IOException
	{
		// writeChars stores each char as two bytes, high byte first, the pairs CharReader joins
		// back.
		out.writeChars(pText);
	}

	public void flush() throws IOException
	{
		out.flush();
	}

	public void close() throws IOException
	{
		out.close();
	}
}
