/*
 * Holds an int array as tag id 11. Its binary form is the element count followed by each element,
 * all as four-byte ints, and read rebuilds the array from that form. Elements are handed to the
 * collection interface as IntTag objects built on demand, while setTagAt writes straight into the
 * array.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class IntArrayTag extends CollectionTag {
    /**
     * The int[] constructor stores the given array itself and getValues returns it, so changes
     * through either reference show up in this tag; duplicate is the way to get an independent
     * copy.
     */
    private int[] values;

    IntArrayTag(){}

    public IntArrayTag(int[] pValue) {
        values = pValue;
    }

    public IntArrayTag(@NotNull List<Integer> pList) {
        this(toIntArray(pList));
    }

    private static int[] toIntArray(@NotNull List<Integer> pList) {
        int[] aint = new int[pList.size()];

        for(int i = 0; i < pList.size(); ++i) {
            Integer integer = pList.get(i);
            // Null entries become 0, so the list [5, null, 7] yields {5, 0, 7}.
            aint[i] = integer == null ? 0 : integer;
        }

        return aint;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        pOutput.writeInt(this.values.length);
        int[] values = this.values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            int i = values[index];
            pOutput.writeInt(i);
        }

    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        pSizeTracker.track(192L);
        int i = pInput.readInt();
        // The per-element cost of 32 is charged before the array is allocated, so for a count of
        // 1000 the tracker sees 32000 on top of the base 192 before any memory is reserved.
        pSizeTracker.track(32L * i);
        this.values = new int[i];

        for(int j = 0; j < i; ++j) {
            this.values[j] = pInput.readInt();
        }

    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces text such as "[I;1,2,3]"; an empty array gives "[I;]".
        StringBuilder stringbuilder = new StringBuilder("[I;");

        for(int i = 0; i < this.values.length; ++i) {
            if (i != 0) {
                stringbuilder.append(',');
            }

            stringbuilder.append(this.values[i]);
        }

        return stringbuilder.append(']').toString();
    }

    @NotNull
    public IntArrayTag duplicate() {
        int[] aint = new int[this.values.length];
        System.arraycopy(this.values, 0, aint, 0, this.values.length);
        return new IntArrayTag(aint);
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        } else {
            return pObject instanceof IntArrayTag && Arrays.equals(this.values, ((IntArrayTag)pObject).values);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    public int[] getValues() {
        return this.values;
    }

    @Override
    public int size() {
        return this.values.length;
    }

    @NotNull
    public IntTag getIntTag(int pInt) {
        return new IntTag(this.values[pInt]);
    }

    @Override
    public void setTagAt(int pInt, @NotNull Tag pNBTBase) {
        // Accepts any numeric tag and stores its intValue, so a FloatTag holding -2.5f is stored
        // as -3; a non-numeric tag causes a ClassCastException.
        this.values[pInt] = ((NumericTag)pNBTBase).intValue();
    }

    @Override
    @NotNull
    public Tag getTagAt(int pInt) {
        // Returns a new IntTag on each call, so changing that tag does not alter this array.
        return this.getIntTag(pInt);
    }

    @Override
    @NotNull
    public Tag copy() {
        return this.duplicate();
    }
}
