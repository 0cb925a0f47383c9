/*
 * Holds named NBT tags in insertion order and reads or writes them as one compound. Writing emits
 * each entry as id, name and payload, then a zero byte; reading clears the map, loops until that
 * zero byte and creates each child through Tag.create before the child reads itself one level
 * deeper. The typed getters fall back to 0 or an empty array when a key is missing or holds
 * another tag type.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NBT compound (id 10): named tags, written as id, name, payload, ended by an EndTag id.
 */
public class CompoundTag2 implements Tag {
    /**
     * A LinkedHashMap keeps put order, so write emits the tags in the order they were added.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag2() {
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            pOutput.writeByte(entry.getValue().getId());
            pOutput.writeUTF(entry.getKey());
            entry.getValue().write(pOutput);
        }
        // The zero id ends the compound; read stops at this byte.
        pOutput.writeByte(0);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        // The fixed charge is made before the depth check, so even a refused compound counts
        // against the size limit.
        pSizeTracker.track(384L);
        if (pDepth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        // Clearing first makes read replace, not merge with, any earlier content.
        this.tags.clear();
        byte id;
        // A repeated name overwrites the earlier tag but keeps its original position in the map.
        while ((id = pInput.readByte()) != 0) {
            String name = pInput.readUTF();
            SizeTracker.trackString(pSizeTracker, name);
            Tag tag = Tag.create(id);
            tag.read(pInput, pDepth + 1, pSizeTracker);
            this.tags.put(name, tag);
        }
    }

    @Override
    public byte getId() {
        return 10;
    }

    public void put(@NotNull String pKey, @NotNull Tag pTag) {
        this.tags.put(pKey, pTag);
    }

    public boolean containsKey(@NotNull String pKey) {
        return this.tags.containsKey(pKey);
    }

    // any number tag, else 0
    public int getInt(@NotNull String pKey) {
        Tag tag = this.tags.get(pKey);
        return tag instanceof NumericTag ? ((NumericTag) tag).intValue() : 0;
    }

    // the stored array itself, else an empty one
    public byte[] getByteArray(@NotNull String pKey) {
        Tag tag = this.tags.get(pKey);
        return tag instanceof ByteArrayTag ? ((ByteArrayTag) tag).getData() : new byte[0];
    }

    @Override
    @NotNull
    public Tag copy() {
        CompoundTag2 copy = new CompoundTag2();
        // Each child is copied too, so changing the copy leaves this compound untouched.
        this.tags.forEach((pKey, pTag) -> copy.tags.put(pKey, pTag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object pObject) {
        // Equality compares the maps entry by entry; order does not matter for map equality.
        return this == pObject || pObject instanceof CompoundTag2 && this.tags.equals(((CompoundTag2) pObject).tags);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return this.tags.toString();
    }
}
