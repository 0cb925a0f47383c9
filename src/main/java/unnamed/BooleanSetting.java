/*
 * Reads a boolean setting from JSON by its UID key; a missing key leaves the value untouched and
 * returns true.
 */
package unnamed;

import org.json.simple.JSONObject;

public class BooleanSetting extends AbstractSetting<Boolean> {

	public BooleanSetting(@NotNull Identifiable<String> pUID, boolean pDefaultValue) {
		super(pUID, pDefaultValue);
	}

	@Override
	public boolean fromJSON(@NotNull JSONObject pJSON) {
		if (pJSON.containsKey(uid.getUID())) {
			return setValue((boolean) pJSON.get(uid.getUID()));
		}
		return true;
	}
}
