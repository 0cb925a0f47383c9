/*
 * Read-only, serializable view of a structure file with its dimensions, offset and rotation.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public
interface StructureInfo2 extends Serializable
{
    @NotNull
    File getFile ();

    @NotNull
    Volumetric getDim ();

    @NotNull
    IOffset getOffset ();

    int getRotation ();
}
