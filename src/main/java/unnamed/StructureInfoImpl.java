/*
 * Mutable holder that implements both the read view and its setter interface by keeping each value
 * in a field. The getters return null until the matching setter has run, so callers must set every
 * value before reading it.
 */
package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class StructureInfoImpl implements StructureInfo2, StructureSetter
{
    private File     file;
    private Volumetric dim;
    private IOffset offset;
    /**
     * Defaults to 0, and any int is stored as given.
     */
    private int      rotation;

    @Override
    public @NotNull File getFile()
    {
        return file;
    }

    @Override
    public void setFile(final @NotNull File pFile)
    {
        file = pFile;
    }

    @Override
    public @NotNull Volumetric getDim()
    {
        return dim;
    }

    @Override
    public void setDim(final @NotNull Volumetric pDim)
    {
        dim = pDim;
    }

    @Override
    public @NotNull IOffset getOffset()
    {
        return offset;
    }

    @Override
    public void setOffset(final @NotNull IOffset pOffset)
    {
        offset = pOffset;
    }

    @Override
    public int getRotation()
    {
        return rotation;
    }

    @Override
    public void setRotation(final int rotation)
    {
        this.rotation = rotation;
    }
}
