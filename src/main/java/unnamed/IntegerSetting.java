/*
 * Reads an integer setting from JSON by its UID key, accepting either the Long that the parser
 * produces or an Integer.
 */
package unnamed;

import org.json.simple.JSONObject;

public class IntegerSetting extends AbstractSetting<Integer> {

	public IntegerSetting(@NotNull Identifiable<String> pUID, @NotNull Integer pDefaultValue) {
		super(pUID, pDefaultValue);
	}

	/**
	 * A Long is narrowed by cast, so 4294967297 becomes 1.
	 */
	private static Integer readInt(JSONObject pJSON, String pKey) {
		Object object = pJSON.get(pKey);
		if (object instanceof Long) {
			return (int) (long) (Long) object;
		}
		return (Integer) object;
	}

	@Override
	public boolean fromJSON(@NotNull JSONObject pJSON) {
		if (pJSON.containsKey(uid.getUID())) {
			return setValue(readInt(pJSON, uid.getUID()));
		}
		return true;
	}
}
