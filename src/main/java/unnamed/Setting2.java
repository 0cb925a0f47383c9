/*
 * Contract for an observable typed setting with a default, an identifier, and JSON read and write;
 * AbstractSetting supplies most of it.
 */
package unnamed;

import org.json.simple.JSONObject;

public interface Setting2<V> extends Listenable<Setting2<V>> {
	boolean setValue(@NotNull V pValue);

	boolean resetToDefault();

	boolean isDefault();

	boolean isSameValue(@NotNull V pValue);

	boolean fromJSON(@NotNull JSONObject pJSON);

	void toJSON(@NotNull JSONObject pJSON);

	@NotNull
	Identifiable<String> getUID();

	@NotNull
	V getValue();

	@NotNull
	V getDefaultValue();
}
