/*
 * Defines the JSON key under which a manager stores its version; getUID returns that key
 * unchanged.
 */
package unnamed;

public enum EManagerKeys implements StringUid {
	VERSION("vers");
	
	@NotNull
	private final String key;
	
	EManagerKeys(@NotNull String pKey) {
		key = pKey;
	}
	
	@NotNull
	public String getKey() {
		return key;
	}
	
	@Override
	@NotNull
	public String getUID() {
		return getKey();
	}
}
