package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * container class for a tuple of a,b & c
 *
 * @param <A> class of a
 * @param <B> class of b
 * @param <C> class of c
 */
public class Triple<A, B, C> implements Serializable {

	@NotNull
	private A first;

	@NotNull
	private B second;

	@NotNull
	private C third;

	/**
	 * standard c'tor
	 *
	 * @param pA - item a
	 * @param pB - item b
	 * @param pC - item c
	 */
	public Triple(@NotNull A pA, @NotNull B pB, @NotNull C pC) {
		first = pA;
		second = pB;
		third = pC;
	}

	/**
	 * @return objects.toString separated
	 */
	@Override
	@NotNull
	public String toString() {
		return "[A: " + first + ", B: " + second + ", C: " + third + ']';
	}

	/**
	 * compare two tuple of (A,B,C) as equal if a & b & c equal
	 *
	 * @param pOther - other
	 * @return true - same or objects .equals() same
	 */
	@Override
	public boolean equals(Object pOther) {
		if (this == pOther) {
			return true;
		}
		// The getClass comparison means a subclass instance never equals a Triple, which keeps
		// equals symmetric.
		if (pOther == null || getClass() != pOther.getClass()) {
			return false;
		}
		Triple other = (Triple) pOther;
		// A null first, second or third makes equals throw NullPointerException, while hashCode
		// accepts nulls.
		return first.equals(other.first)
				&&
				second.equals(other.second)
				&&
				third.equals(other.third);
	}

	/**
	 * @return hashcode
	 */
	@Override
	public int hashCode() {
		// Built from the same three fields as equals, so equal triples give equal hashes.
		return Objects.hash(first, second, third);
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

	/**
	 * @return c
	 */
	@NotNull
	public C getThird() {
		return third;
	}
}
