/*
 * Defines the short JSON keys for a creator's name and URL; getUID returns each constant's key
 * string.
 */
package unnamed;

public enum EStructureKeys implements StringUid {
	NAME("nme"), URL("url");
	
	@NotNull
	private final String key;
	
	EStructureKeys(@NotNull String pKey) {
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
