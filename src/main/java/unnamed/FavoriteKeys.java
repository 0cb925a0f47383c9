/*
 * Short JSON key names for a stored favorite; getUID returns the same string as getValue.
 */
package unnamed;

public enum FavoriteKeys implements StringUid {

	PROJECT_URL("purl"),
	PID("pid");

	@NotNull
	private final String mValue;

	FavoriteKeys(@NotNull final String pValue) {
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
