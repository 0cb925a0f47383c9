/*
 * Value object with final fields for a structure file, its dimensions, an offset and an int count,
 * exposed through StructureInfo2 getters. equals and hashCode use the same four fields, so
 * instances with equal values behave as one key in hash-based maps and sets.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

public class ReadableStructure implements StructureInfo2
{
	@NotNull
	private final File  mFile;
	@NotNull
	private final Volumetric mDim;
	@NotNull
	private final IOffset mOffset;

	private final int mBlocks;

	public ReadableStructure(@NotNull final File pFile, @NotNull final Volumetric pDim, @NotNull final IOffset pOffset, final int pBlocks)
	{
		mFile = pFile;
		mDim = pDim;
		mOffset = pOffset;
		mBlocks = pBlocks;
	}


	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("ReadableStructure{");
		sb.append("mFile=").append(mFile);
		sb.append(", mDim=").append(mDim);
		sb.append(", mOffset=").append(mOffset);
		sb.append(", mBlocks=").append(mBlocks);
		sb.append('}');
		return sb.toString();
	}


	@Override
	public boolean equals(final Object pO)
	{
		if (this == pO)
		{
			return true;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// ReadableStructure.
		if (pO == null || getClass() != pO.getClass())
		{
			return false;
		}
		final ReadableStructure that = (ReadableStructure) pO;
		// The int is compared first as the cheapest check; the object fields are annotated
		// non-null, so they get no null handling.
		return mBlocks == that.mBlocks && mFile.equals(that.mFile) && mDim.equals(that.mDim) && mOffset.equals(that.mOffset);
	}


	@Override
	public int hashCode()
	{
		return Objects.hash(mFile, mDim, mOffset, mBlocks);
	}

    @Override
    @NotNull
    public File getFile()
    {
        return mFile;
    }

    @NotNull
    @Override
    public Volumetric getDim()
    {
        return mDim;
    }

    @NotNull
    @Override
    public IOffset getOffset()
    {
        return mOffset;
    }

    @Override
    public int getRotation()
    {
        return mBlocks;
    }
}
