/*
 * Reads a text setting from JSON by its UID key; a missing key or a non-string value leaves the
 * value untouched and returns true.
 */
package unnamed;

import org.json.simple.JSONObject;

public class TextSetting extends AbstractSetting<String> {

	public TextSetting(@NotNull Identifiable<String> pUID, @NotNull String pDefaultValue) {
		super(pUID, pDefaultValue);
	}

	@Override
	public boolean fromJSON(@NotNull JSONObject pJSON) {
		if (pJSON.containsKey(uid.getUID())) {
			Object o = pJSON.get(uid.getUID());
			if (o instanceof String) {
				return setValue((String) o);
			}
		}
		return true;
	}
}
