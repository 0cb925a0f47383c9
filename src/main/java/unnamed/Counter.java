/*
 * Mutable int holder, starting at zero, whose setter returns itself for chaining.
 */
package unnamed;

@SuppressWarnings("unused")
public class Counter {
	private int value;

	public int getValue() {
		return value;
	}

	public Counter setValue(int pValue) {
		value = pValue;
		return this;
	}
}
