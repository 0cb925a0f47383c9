/*
 * Reads and writes gzip-compressed NBT schematic files and pulls their dimensions and offset out
 * of the root tag. readSchematic returns that tag for getDimensions and getOffset to query.
 * writeSchematic builds the same keys and writes them through NbtIO.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.jetbrains.annotations.NotNull;

public final class SchematicUtil
{
	public static final String FILE_EXTENSION = ".schematic";

	private SchematicUtil()
	{
	}

	public static @NotNull CompoundTag2 readSchematic(final @NotNull InputStream pInputStream) throws IOException
	{
		final CompoundTag2 tag;
		// The caller's stream is itself listed as a resource, so it is closed when reading ends or
		// throws.
		try (final InputStream in = pInputStream; final DataInputStream dataInputStream = new DataInputStream(new GZIPInputStream(in)))
		{
			tag = NbtIO.read(dataInputStream);
		}
		return tag;
	}

	public static @NotNull Volumetric getDimensions(final @NotNull CompoundTag2 pNBT)
	{
		final int width = pNBT.getInt("Width");
		final int length = pNBT.getInt("Length");
		final int height = pNBT.getInt("Height");
		// Length is passed first and Width last. This matches writeSchematic, which stores getX as
		// Length and getZ as Width.
		return new Dimension2(length, height, width);
	}

	public static @NotNull IOffset getOffset(final @NotNull CompoundTag2 pNBT)
	{
		// A missing WEOffset key yields 0 for that axis, so a file with none of them gives the
		// zero offset.
		int offsetX = 0;
		if (pNBT.containsKey("WEOffsetX"))
			offsetX = pNBT.getInt("WEOffsetX");
		int offsetY = 0;
		if (pNBT.containsKey("WEOffsetY"))
			offsetY = pNBT.getInt("WEOffsetY");
		int offsetZ = 0;
		if (pNBT.containsKey("WEOffsetZ"))
			offsetZ = pNBT.getInt("WEOffsetZ");
		return new Offset(offsetX, offsetY, offsetZ);
	}

	/**
	 * Writes the gzip-compressed form that readSchematic, getDimensions and getOffset read back:
	 * pDim is the code's dimension (x = Length, y = Height, z = Width), the arrays are in file order.
	 */
	public static void writeSchematic(final @NotNull File pFile, final @NotNull Volumetric pDim, final byte[] pBlocks, final byte[] pData, final @NotNull IOffset pOffset) throws IOException
	{
		final CompoundTag2 tag = new CompoundTag2();
		// Each short cast keeps only the low 16 bits, so an extent such as 40000 is stored as
		// -25536.
		tag.put("Width", new ShortTag((short) pDim.getZ()));
		tag.put("Height", new ShortTag((short) pDim.getY()));
		tag.put("Length", new ShortTag((short) pDim.getX()));
		tag.put("Materials", new StringTag("Alpha"));
		tag.put("Blocks", new ByteArrayTag(pBlocks));
		tag.put("Data", new ByteArrayTag(pData));
		tag.put("WEOffsetX", new IntTag(pOffset.getX()));
		tag.put("WEOffsetY", new IntTag(pOffset.getY()));
		tag.put("WEOffsetZ", new IntTag(pOffset.getZ()));
		// Closing the outer stream writes the gzip trailer and closes the file, also when
		// NbtIO.write throws.
		try (final DataOutputStream dataOutputStream = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(pFile))))
		{
			NbtIO.write(tag, dataOutputStream);
		}
	}

	public static int countNonZero(final byte[] pArray)
	{
		int sum = 0;
		for (final byte b : pArray)
		{
			// Counts only non-zero entries, so {0,3,0,-1} gives 2, and an empty array gives 0.
			if (b != 0)
				sum++;
		}
		return sum;
	}
}
