/*
 * An ordered list of tags that share one tag id; the list itself has id 9. elementType records
 * that shared id, with 0 meaning none is fixed yet; addTag and replaceTag set it from the first
 * accepted tag and reject tags with other ids, while getTagAt and setTagAt skip that check. The
 * binary form is the element id, the count, and then each element's payload without its own id,
 * and read rebuilds the elements through Tag.create. The typed getters return a default value
 * instead of failing on a bad index or a different id.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListTag extends CollectionTag {
    private List<Tag> tags = new ArrayList<>();
    /**
     * Keeps its last value when elements are removed; only write and read reset it from the
     * contents.
     */
    private byte elementType = 0;

    public ListTag() {
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        // The type byte comes from the first element at write time, so a list emptied after
        // holding ints still has elementType 3 in memory but is written with type 0.
        if (this.tags.isEmpty()) {
            this.elementType = 0;
        } else {
            this.elementType = this.tags.get(0).getId();
        }

        pOutput.writeByte(this.elementType);
        pOutput.writeInt(this.tags.size());
        for (Tag tag : this.tags) {
            tag.write(pOutput);
        }
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        pSizeTracker.track(296L);
        // Nested elements are read with pDepth + 1, so this check caps nesting at 512 levels; the
        // base charge of 296 has already been recorded when it throws.
        if (pDepth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        } else {
            this.elementType = pInput.readByte();
            int i = pInput.readInt();
            // Elements cannot be built without a type id, so a positive count with type 0 is
            // refused; an empty list with type 0 is accepted.
            if (this.elementType == 0 && i > 0) {
                throw new RuntimeException("Missing type on ListTag");
            } else {
                // Charges 32 per element before the ArrayList is sized, on top of whatever each
                // element's own read charges.
                pSizeTracker.track(32L * i);
                this.tags = new ArrayList<>(i);

                for(int j = 0; j < i; ++j) {
                    Tag tag = Tag.create(this.elementType);
                    tag.read(pInput, pDepth + 1, pSizeTracker);
                    this.tags.add(tag);
                }

            }
        }
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder("[");

        for(int i = 0; i < this.tags.size(); ++i) {
            if (i != 0) {
                stringbuilder.append(',');
            }

            stringbuilder.append(this.tags.get(i));

        }

        return stringbuilder.append(']').toString();
    }

    public boolean addTag(Tag pNBTBase) {
        // Rejects id 0. The first accepted tag fixes elementType, after which a tag with any other
        // id returns false and leaves the list unchanged; adding an IntTag and then a FloatTag
        // leaves one element.
        if (pNBTBase.getId() == 0) {
            return false;
        } else if (this.elementType == 0) {
            this.elementType = pNBTBase.getId();
        } else if (this.elementType != pNBTBase.getId()) {
            return false;
        }

        this.tags.add(pNBTBase);
        return true;
    }

    @Override
    public Tag replaceTag(int pIndex, @NotNull Tag pNBTBase) {
        // An id-0 tag or an id mismatch leaves the list unchanged and returns the current element,
        // which is also what a successful set returns, so the result alone does not show whether
        // the swap happened; an index outside the list returns null.
        if (pNBTBase.getId() == 0) {
            return this.tags.get(pIndex);
        } else if (pIndex >= 0 && pIndex < this.tags.size()) {
            if (this.elementType == 0) {
                this.elementType = pNBTBase.getId();
            } else if (this.elementType != pNBTBase.getId()) {
                return this.tags.get(pIndex);
            }

            return this.tags.set(pIndex, pNBTBase);
        } else {
            return null;
        }
    }

    public Tag removeTag(int pIndex) {
        return this.tags.remove(pIndex);
    }

    @Override
    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    /**
     * Returns a new, detached compound when the index is out of range or the element is not id 10,
     * so changes made to that default are not stored in the list; the getters below follow the
     * same pattern with their own ids and defaults.
     */
    public CompoundTag2 getCompound(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 10) {
                return (CompoundTag2)tag;
            }
        }

        return new CompoundTag2();
    }

    public ListTag getList(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 9) {
                return (ListTag)tag;
            }
        }

        return new ListTag();
    }

    public short getShort(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 2) {
                return ((ShortTag)tag).shortValue();
            }
        }

        return 0;
    }

    public int getInt(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 3) {
                return ((IntTag)tag).intValue();
            }
        }

        return 0;
    }

    public int[] getIntArray(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 11) {
                // Returns the element's backing array, so changes to it alter the stored tag.
                return ((IntArrayTag)tag).getValues();
            }
        }

        return new int[0];
    }

    public double getDouble(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 6) {
                return ((DoubleTag)tag).doubleValue();
            }
        }

        return 0.0D;
    }

    public float getFloat(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            if (tag.getId() == 5) {
                return ((FloatTag)tag).floatValue();
            }
        }

        return 0.0F;
    }

    public String getString(int pIndex) {
        if (pIndex >= 0 && pIndex < this.tags.size()) {
            Tag tag = this.tags.get(pIndex);
            // An element with id 8 gives its getValue; any other element is rendered with
            // toString, so an IntTag holding 7 gives "7".
            return tag.getId() == 8 ? tag.getValue() : tag.toString();
        } else {
            return "";
        }
    }

    @Override
    @NotNull
    public Tag getElement(int pInt) {
        // An out-of-range index yields a fresh EndTag rather than an exception; get relies on
        // this.
        return pInt >= 0 && pInt < this.tags.size() ? this.tags.get(pInt) : new EndTag();
    }

    @Override
    public int size() {
        return this.tags.size();
    }

    @Override
    @NotNull
    public Tag getTagAt(int pInt) {
        // Unlike getElement, this method and setTagAt throw IndexOutOfBoundsException on a bad
        // index, and setTagAt does not check the new tag's id against elementType.
        return this.tags.get(pInt);
    }

    @Override
    public void setTagAt(int pInt, @NotNull Tag pNBTBase) {
        this.tags.set(pInt, pNBTBase);
    }

    public void discardTag(int pInt) {
        this.tags.remove(pInt);
    }

    @NotNull
    public ListTag duplicate() {
        ListTag listnbt = new ListTag();
        // Copies the recorded type even when the list is empty, and copies each element through
        // its own copy method.
        listnbt.elementType = this.elementType;

        for (Tag nbtbase : this.tags) {
            listnbt.tags.add(nbtbase.copy());
        }

        return listnbt;
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        } else {
            // Compares elements only, not elementType, so two empty lists are equal even if one
            // has a fixed type; hashCode likewise uses only the elements.
            return pObject instanceof ListTag && Objects.equals(this.tags, ((ListTag)pObject).tags);
        }
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    public int getElementType() {
        return this.elementType;
    }

    @Override
    @NotNull
    public Tag copy() {
        return this.duplicate();
    }

    /**
     * The generic collection calls are routed to the checked methods, so add and set apply the
     * same type rules as addTag and replaceTag.
     */
    @Override
    public Object remove(int index) {
        return this.removeTag(index);
    }

    @Override
    public Object set(int index, @NotNull Object o) {
        return this.replaceTag(index, (Tag)o);
    }

    @Override
    @NotNull
    public Tag get(int index) {
        return this.getElement(index);
    }

    @Override
    public boolean add(Object value) {
        return this.addTag((Tag)value);
    }
}
