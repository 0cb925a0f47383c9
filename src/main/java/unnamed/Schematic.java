/*
 * Loads a block structure from NBT data, checks its size, and serves packed block values one at a
 * time. A cursor starts at zero. Each readBlock returns the next entry from the Blocks and Data
 * arrays and advances, rewind returns to the start, and close drops both arrays.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class Schematic implements SchematicFile
{
	public static final int MAX_VOLUME = 175_000_000;
	@NotNull
	private final Volumetric dim;
	@NotNull
	private final IOffset offset;
	@NotNull
	private byte[] blocks;
	@NotNull
	private byte[] data;
	private int index;

	public Schematic(@NotNull File pFile) throws IOException, SchematicException
	{
		// The whole file is read into memory first, so the stream passed on is backed by a byte
		// array.
		this(readFileContents(pFile));
	}

	private static InputStream readFileContents(@NotNull File pFile) throws IOException
	{
		return new ByteArrayInputStream(Files.readAllBytes(pFile.toPath()));
	}

	public Schematic(@NotNull InputStream pInputStream) throws IOException, SchematicException
	{
		index = 0;
		CompoundTag2 nbt = SchematicUtil.readSchematic(pInputStream);

		dim = SchematicUtil.getDimensions(nbt);
		// Runs right after the dimensions are read, so an empty or oversized volume is rejected
		// before the arrays are fetched.
		validate();
		offset = SchematicUtil.getOffset(nbt);
		this.blocks = nbt.getByteArray("Blocks");
		this.data = nbt.getByteArray("Data");

		int vol = dim.volume();
		if (blocks.length < vol || data.length < vol)
		{
			throw new SchematicException("block data does not match dim");
		}
	}

	private void validate() throws SchematicException
	{
		int vol = dim.volume();

		if (dim.volume() > MAX_VOLUME)
		{
			throw new SchematicException("too large structure");
		}

		if (vol == 0)
		{
			throw new SchematicException("no dim");
		}
	}

	// block id in the upper bits, data value in the lower four bits
	@Override
	public int readBlock()
	{
		int blockbyte = blocks[index] & 0xff;
		int colormeta = data[index];
		index++;
		// Example: block byte 0xFF gives 255, shifted to 4080, and data 3 yields 4083.
		return blockbyte << 4 | colormeta;
	}

	@Override
	public void rewind()
	{
		index = 0;
	}

	@Override
	public void close()
	{
		this.blocks = new byte[0];
		this.data = new byte[0];
	}

	@NotNull
	@Override
	public Volumetric getDim()
	{
		return dim;
	}

	@NotNull
	@Override
	public IOffset getOffset()
	{
		return offset;
	}
}
