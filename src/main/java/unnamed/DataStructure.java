/*
 * Holds a structure's name, dimensions and block count in final fields. It is built either from
 * given values or by parsing one packed string. equals and hashCode cover all three fields.
 */
package unnamed;

import java.util.Objects;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.ApiStatus;

public class DataStructure implements Structure {
    @NotNull
    private final String mName;
    @NotNull
    private final Volumetric mDim;
    private final int mBlocks;

    @Contract(pure = true)
    @ApiStatus.Internal
    public DataStructure(@NotNull String pName, @NotNull Volumetric pDim, int pBlocks) {
        mName = pName;
        mBlocks = pBlocks;
        mDim = pDim;
    }

    /**
     * Example for a non-collaborative entry: "42", then U+FFFB, then "xyzHouse" gives 42 blocks,
     * dimensions from 'x', 'y' and 'z', and the name "xyzHouse", since the name is the same field
     * whose first three chars supply the dimensions. A non-numeric count, a field shorter than
     * three chars or a missing field throws.
     */
    @Contract(pure = true)
    public DataStructure(@NotNull String pName, boolean pIsCol) {
        // block count, dimensions and the name (collaborative entries store it one field later)
        String[] split = pName.split("\ufffb");
        mBlocks = java.lang.Integer.parseInt(split[0]);
        mDim = new Dimension2(split[1].charAt(0), split[1].charAt(1), split[1].charAt(2));
        mName = split[pIsCol ? 2 : 1];
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataStructure{");
        sb.append("mName='").append(mName).append('\'');
        sb.append(", mDim=").append(mDim);
        sb.append(", mBlocks=").append(mBlocks);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DataStructure h = (DataStructure) o;
        return mBlocks == h.mBlocks && mName.equals(h.mName) && mDim.equals(h.mDim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mDim, mBlocks);
    }

    @Override
    @NotNull
    public String getName() {
        return mName;
    }

    @Override
    @NotNull
    public Volumetric getDim() {
        return mDim;
    }

    @Override
    public int getBlocks() {
        return mBlocks;
    }
}
