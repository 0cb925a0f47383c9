/*
 * Marker tag with id 0 and no payload: it writes nothing and consumes nothing from the input, yet
 * each read charges 64 to the size tracker. All instances are equal to each other, print as "END"
 * and hash to 0.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class EndTag implements Tag {
    @Override
    public void read(@NotNull DataInput pInput, int pDepth, @NotNull SizeTracker pSizeTracker) {
        pSizeTracker.track(64L);
    }

    @Override
    public void write(@NotNull DataOutput pOutput) {
    }

    @Override
    public byte getId() {
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "END";
    }

    @NotNull
    public EndTag duplicate() {
        return new EndTag();
    }

    @Override
    public boolean equals(Object pObject) {
        return pObject instanceof EndTag;
    }

    @Override
    public int hashCode() {
        return this.getId();
    }

    @Override
    @NotNull
    public Tag copy() {
        return this.duplicate();
    }
}
