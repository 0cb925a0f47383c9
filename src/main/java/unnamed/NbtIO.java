package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Reads and writes a named root compound, the layout of a .schematic file (without its gzip).
 */
public final class NbtIO {
    private NbtIO() {
    }

    // the root's name is ignored
    @NotNull
    public static CompoundTag2 read(@NotNull DataInput pInput) throws IOException {
        if (pInput.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        pInput.readUTF();
        CompoundTag2 tag = new CompoundTag2();
        tag.read(pInput, 0, new UnlimitedSizeTracker(0L));
        return tag;
    }

    public static void write(@NotNull CompoundTag2 pTag, @NotNull DataOutput pOutput) throws IOException {
        pOutput.writeByte(pTag.getId());
        pOutput.writeUTF("Schematic");
        pTag.write(pOutput);
    }
}
