/*
 * Settings group backed by a JSON store and a file, with save and load.
 */
package unnamed;

import java.io.File;
import org.json.simple.JSONObject;

public interface PersistentSettings extends SettingsGroup {
	void save();

	@NotNull
	JSONObject getStore();

	void load();

	void setStore(@NotNull JSONObject pStore);

	@NotNull
	File getFile();
}
