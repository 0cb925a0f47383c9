/*
 * Placed record for a structure from the local structures folder. It adds no fields, so its JSON
 * holds exactly the base keys. Its two data constructors tag it SRC_LOCAL_STR, which Placed.init
 * checks to rebuild a moved entry as PlacedLocal; the JSON constructor takes whatever source the
 * data holds.
 */
package unnamed;

import java.util.Date;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

/**
 * placed created from a structure in structures folder
 */
public class PlacedLocal extends Placed implements PlacedEntry {
    @ApiStatus.Internal
    public PlacedLocal(@NotNull final ProjectStore pPlacedWorld,
                       @NotNull final EPlacedType pType,
                       @NotNull final String pFileName,
                       final StructureInfo2 pDim,
                       final int pRot,
                       @NotNull final IPos pCorner,
                       final int pDimX,
                       final int pDimZ,
                       final Date pDate)
    {
        // Takes pRot before pCorner, unlike Placed's constructors, so callers passing arguments by
        // position must mind the order.
        super(pPlacedWorld, pType, EPlacedSourceType.SRC_LOCAL_STR, pFileName, pDim, pCorner, pRot, pDimX, pDimZ, pDate);
    }

    public PlacedLocal(@NotNull final ProjectStore pPlacedWorld,
                       @NotNull final EPlacedType pType,
                       final StructureInfo pStructure,
                       final int pRot,
                       @NotNull final IPos pCorner,
                       final int pDimX,
                       final int pDimZ)
    {
        // Uses the structure's own name as the title and passes no date, so the base class stamps
        // the current time.
        super(pPlacedWorld, pType, EPlacedSourceType.SRC_LOCAL_STR, pStructure.getName(), pStructure, pCorner,
              pRot, pDimX, pDimZ);
    }

    public PlacedLocal(@NotNull final ProjectStore pPlacedWorld, @NotNull final JSONObject pJSON) {
        super(pPlacedWorld, pJSON);
    }

    @Override
    public String toString() {
        // Leaves out corner, rotation, date and type, as PlacedIntern's toString does.
        final StringBuilder sb = new StringBuilder("PlacedLocal{");
        sb.append("mSource=").append(source);
        sb.append(", mStructureName='").append(structureName).append('\'');
        sb.append(", mDim=").append(dim);
        sb.append(", mDimX=").append(dimX);
        sb.append(", mDimZ=").append(dimZ);
        sb.append(", mPathBackUp='").append(pathBackUp).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
