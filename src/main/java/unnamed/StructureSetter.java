/*
 * Write counterpart to StructureInfo2, with one setter for each of its properties.
 */
package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public
interface StructureSetter
{
    void setFile(final @NotNull File pFile);

    void setDim(final @NotNull Volumetric pDim);

    void setOffset(final @NotNull IOffset pOffset);

    void setRotation(final int pRotation);
}
