/*
 * Holds the JSON key under which a manager's format version is stored; getUID returns that key
 * string.
 */
package unnamed;

public enum ManagerKey implements StringUid {

	VERSION("vers");

	@NotNull
	private final String mValue;

	ManagerKey(@NotNull final String pValue) {
		this.mValue = pValue;
	}

	@NotNull
	public String getValue() {
		return this.mValue;
	}

	@NotNull
	@Override
	public String getUID() {
		return this.getValue();
	}
}
