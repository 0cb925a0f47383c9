package unnamed;

import java.io.File;

/**
 * Settings group backed by a JSON store tied to a file.
 */
public interface PersistentSettings extends SettingsGroup {
	void save();

	@NotNull
	JsonObject getStore();

	void load();

	void setStore(@NotNull JsonObject pStore);

	@NotNull
	File getFile();
}
