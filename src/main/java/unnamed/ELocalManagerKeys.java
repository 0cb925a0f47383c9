/*
 * Keys for the local manager's JSON file; each constant's UID is its short key string.
 */
package unnamed;

public enum ELocalManagerKeys implements StringUid {
	VERSION("vers");

	@NotNull
	private final String key;

	ELocalManagerKeys(@NotNull String pKey) {
		key = pKey;
	}

	@NotNull
	public String getKey() {
		return key;
	}

	@NotNull
	@Override
	public String getUID() {
		return getKey();
	}
}
