/*
 * Keeps a string setting limited to a fixed option array: the constructor checks the default
 * against it, fromJSON accepts only listed values, and indexOfSelected maps the current value to
 * its position.
 */
package unnamed;

import org.json.simple.JSONObject;

public class ListSetting extends AbstractSetting<String> {

	private String[] options;

	public ListSetting(@NotNull Identifiable<String> pUID, @NotNull String pDefaultValue, @NotNull String... pOptions) {
		super(pUID, pDefaultValue);
		if (pOptions.length == 0) {
			throw new IllegalArgumentException("empty list");
		} else {
			if (!contains(pOptions, pDefaultValue)) {
				throw new IllegalArgumentException("default value not in options");
			}
		}
		options = pOptions;
	}

	public static boolean contains(String[] pValues, String pValue) {
		for (String option : pValues) {
			if (option.equals(pValue)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean fromJSON(@NotNull JSONObject pJSON) {
		if (pJSON.containsKey(uid.getUID())) {
			String selected = (String) pJSON.get(uid.getUID());
			// A stored value outside the options is ignored, and true is still returned.
			if (contains(options, selected)) {
				return setValue(selected);
			}
		}
		return true;
	}

	public int indexOfSelected() {
		for (int i = 0; i < options.length; ++i) {
			if (isSelected(options[i])) {
				return i;
			}
		}
		// Reached only if the current value matches none of the options.
		throw new IllegalArgumentException();
	}

	public boolean isSelected(String pOption) {
		return pOption.equals(value);
	}

	public String[] getOptions() {
		return options;
	}
}
