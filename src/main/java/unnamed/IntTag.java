/*
 * Holds one int as tag id 3, written and read as a four-byte int, with 96 charged to the size
 * tracker on each read. The hash code is the value itself, and the long and double conversions are
 * exact.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private int value;

    IntTag(){}

    public IntTag(int pValue) {
        value = pValue;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        pOutput.writeInt(this.value);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        pSizeTracker.track(96L);
        this.value = pInput.readInt();
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    @NotNull
    public String toString() {
        return String.valueOf(this.value);
    }

    @NotNull
    public IntTag duplicate() {
        return new IntTag(this.value);
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        } else {
            return pObject instanceof IntTag && this.value == ((IntTag)pObject).value;
        }
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public long longValue() {
        return (long)this.value;
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public short shortValue() {
        // Keeps the low 16 bits: 65537 becomes 1, and 40000 becomes -25536 as a signed short.
        return (short)(this.value & '\uffff');
    }

    @Override
    public byte byteValue() {
        // Keeps the low 8 bits: 257 becomes 1, and 200 becomes -56.
        return (byte)(this.value & 255);
    }

    @Override
    public double doubleValue() {
        return (double)this.value;
    }

    @Override
    public float floatValue() {
        // Large values can round: 16777217 becomes 16777216.0f.
        return (float)this.value;
    }

    @Override
    @NotNull
    public Number asNumber() {
        return this.value;
    }

    @Override
    @NotNull
    public Tag copy() {
        return this.duplicate();
    }
}
