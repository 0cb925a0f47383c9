/*
 * Defines one NBT value: a tag writes itself to a DataOutput, fills itself from a DataInput given
 * a nesting depth and a SizeTracker, reports its one-byte type id and copies itself. Reading goes
 * through create: a caller takes a type byte, gets an empty tag of that type, then calls read on
 * it.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * One NBT value. The id names its type on disk (0 End ... 12 LongArray).
 */
public interface Tag {
    void write(@NotNull DataOutput pOutput) throws IOException;

    void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException;

    byte getId();

    @NotNull
    Tag copy();

    @NotNull
    default Tag copyTag() {
        return copy();
    }

    @NotNull
    default String getValue() {
        return toString();
    }

    // an empty tag of the given id, to be filled by read
    @NotNull
    static Tag create(byte pId) {
        switch (pId) {
            case 0: return new EndTag();
            case 1: return new ByteTag();
            case 2: return new ShortTag();
            case 3: return new IntTag();
            case 4: return new LongTag();
            case 5: return new FloatTag();
            case 6: return new DoubleTag();
            case 7: return new ByteArrayTag();
            case 8: return new StringTag();
            case 9: return new ListTag();
            case 10: return new CompoundTag2();
            case 11: return new IntArrayTag();
            case 12: return new LongArrayTag();
            // Ids outside 0 to 12 throw an unchecked RuntimeException, not IOException.
            default: throw new RuntimeException("Unknown NBT tag id " + pId);
        }
    }
}
