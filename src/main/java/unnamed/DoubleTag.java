/*
 * Holds one double as a numeric tag. write and read move it as eight bytes through DataOutput and
 * DataInput, and each read charges a fixed 128 to the size tracker. The narrower number views
 * floor the value first and then mask it, and copy gives a new tag with the same value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {

    private double value;

    DoubleTag(){}

    public DoubleTag(double pValue) {
        value = pValue;
    }

    @Override
    public void write(@NotNull DataOutput pOutput) throws IOException {
        pOutput.writeDouble(this.value);
    }

    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) throws IOException {
        // Charged before the double is read, and the amount does not depend on the value.
        pSizeTracker.track(128L);
        this.value = pInput.readDouble();
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value + "d";
    }

    @Override
    public boolean equals(Object pObject) {
        return this == pObject || pObject instanceof DoubleTag && this.value == ((DoubleTag)pObject).value;
    }

    @Override
    public int hashCode() {
        // Maps -0.0 to 0.0 so both zeros hash alike, matching equals, where 0.0 == -0.0 holds.
        return Double.hashCode(this.value == 0.0 ? 0.0 : this.value);
    }

    @Override
    public long longValue() {
        // Floors rather than truncating: -1.5 gives -2, where a plain cast gives -1.
        return (long)Math.floor(this.value);
    }

    @Override
    public int intValue() {
        return (int)Math.floor(this.value);
    }

    @Override
    public short shortValue() {
        // Floor, then keep the low 16 bits: 65537.9 floors to 65537, which masks to 1.
        return (short)((int)Math.floor(this.value) & '\uffff');
    }

    @Override
    public byte byteValue() {
        return (byte)((int)Math.floor(this.value) & 255);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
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
        return new DoubleTag(this.value);
    }
}
