package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * container class for a tuple of a,b
 *
 * @param <A> class of a
 * @param <B> class of b
 */
public class Tuple<A, B> implements Serializable {

    @NotNull
    private final A first;

    @NotNull
    private final B second;

    /**
     * standard c'tor
     *
     * @param pA - item a
     * @param pB - item b
     */
    public Tuple(@NotNull A pA, @NotNull B pB) {
        first = pA;
        second = pB;
    }

    /**
     * @return objects.toString separated
     */
    @Override
    @NotNull
    public String toString() {
        return "[A: " + first + ", B: " + second + ']';
    }

    /**
     * compare two tuple of (A,B) as equal if a & b equal
     *
     * @param pOther - other
     * @return true - same or objects .equals() same
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a Tuple, which keeps
        // equals symmetric.
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        Tuple other = (Tuple) pOther;
        // A null first or second makes equals throw NullPointerException, while hashCode accepts
        // nulls.
        return first.equals(other.first)
                &&
                second.equals(other.second);
    }

    /**
     * @return hashcode
     */
    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal tuples give equal hashes.
        return Objects.hash(first, second);
    }

    /**
     * @return a
     */
    @NotNull
    public A getFirst() {
        return first;
    }

    /**
     * @return b
     */
    @NotNull
    public B getSecond() {
        return second;
    }
}
