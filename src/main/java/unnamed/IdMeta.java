/*
 * Holds a block id and meta value as an immutable pair, built from two ints or an "id:meta"
 * string; every constructor ends in validate.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class IdMeta {

    private final int blockId;
    private final int meta;

    public IdMeta(@NotNull String pBlockIdMeta) {
        // "5:3" gives id 5 and meta 3; a string without ":" throws ArrayIndexOutOfBoundsException,
        // a non-numeric part throws NumberFormatException, and anything after a second ":" is
        // ignored.
        String[] sp = pBlockIdMeta.split(":");
        blockId = Integer.parseInt(sp[0]);
        meta = Integer.parseInt(sp[1]);
        validate();
    }

    public IdMeta(int pBlockId, int pMeta) {
        blockId = pBlockId;
        meta = pMeta;
        validate();
    }

    /**
     * The id must be 0–255 and meta 0–15, both inclusive. Any other value throws
     * IllegalArgumentException.
     */
    private void validate() {
        if (blockId < 0 || blockId > 255) {
            throw new IllegalArgumentException("blockID \"" + blockId + "\" out of bounds");
        }
        if (meta < 0 || meta > 15) {
            throw new IllegalArgumentException("meta \"" + meta + "\" out of bounds");
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IdMeta{");
        sb.append("mBlockId=").append(blockId);
        sb.append(", mMeta=").append(meta);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so only another IdMeta can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final IdMeta idMeta = (IdMeta) o;
        return blockId == idMeta.blockId && meta == idMeta.meta;
    }

    @Override
    public int hashCode() {
        // Puts meta in the low four bits and the id above them, so valid pairs never collide: id
        // 5, meta 3 gives 80 | 3 = 83.
        return blockId << 4 | meta;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getMeta() {
        return meta;
    }
}
