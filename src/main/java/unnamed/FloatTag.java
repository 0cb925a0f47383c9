/*
 * Holds one float as tag id 5, written and read as four bytes through DataOutput and DataInput,
 * with 96 charged to the size tracker on each read. The numeric accessors convert the stored float
 * in different ways, as traced below.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {

    private float value;

    FloatTag(){}

    public FloatTag(float pValue) {
        value = pValue;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        pOutput.writeFloat(this.value);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        pSizeTracker.track(96L);
        this.value = pInput.readFloat();
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value + "f";
    }

    @NotNull
    public FloatTag duplicate() {
        return new FloatTag(this.value);
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        } else {
            return pObject instanceof FloatTag && this.value == ((FloatTag)pObject).value;
        }
    }

    @Override
    public int hashCode() {
        // Maps -0.0f to 0.0f before taking the bits, because equals uses == and treats the two
        // zeros as equal, so their hash codes have to match.
        return Float.floatToIntBits(this.value == 0.0f ? 0.0f : this.value);
    }

    @Override
    public long longValue() {
        // The cast truncates toward zero, while intValue floors: for -1.5f this gives -1, and
        // intValue gives -2.
        return (long)this.value;
    }

    @Override
    public int intValue() {
        return (int)Math.floor(this.value);
    }

    @Override
    public short shortValue() {
        // Floors, then keeps the low 16 bits: 70000.9f floors to 70000, and 70000 & 0xFFFF is
        // 4464.
        return (short)((int)Math.floor(this.value) & '\uffff');
    }

    @Override
    public byte byteValue() {
        // Floors, then keeps the low 8 bits: 300.7f gives 300, and 300 & 255 is 44.
        return (byte)((int)Math.floor(this.value) & 255);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return this.value;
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
