/*
 * Binds a fixed set of settings to a JSON file: each setting's listener calls save(), loading and
 * resetting run with saving suppressed and then save at most once, and an existing file is loaded
 * during construction.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * wrapper for a set of settings {@value #settings} that they can be saved into a json file {@value #file}
 */
public class StorableSettings implements PersistentSettings {

	@NotNull
	private final Set<Setting2> settings;

	@NotNull
	private final File file;

	/**
	 * While false, save() does nothing, so batch updates do not write the file once per setting.
	 */
	private boolean saveEnabled;

	public StorableSettings(@NotNull File pFile, Setting2... pSettings) {
		this(pFile, Arrays.asList(pSettings));
	}

	public StorableSettings(@NotNull File pFile, Collection<Setting2> pSettings) {
		// Set before the listeners and load() so that save() calls outside batches are allowed.
		saveEnabled = true;
		settings = Collections.unmodifiableSet(new HashSet<>(pSettings));
		for (Setting2 setting : pSettings) {
			setting.addListener(p -> save());
		}
		file = pFile;
		if (settings.isEmpty()) {
			throw new IllegalArgumentException("empty set of settings");
		}
		if (file.exists()) {
			load();
		}
	}

	@Override
	public boolean isChanged() {
		// Resets each setting to its default and returns true if any reported a change, saving the
		// file once in that case.
		saveEnabled = false;
		boolean changed = false;
		for (Setting2 setting : settings) {
			changed |= setting.resetToDefault();
		}
		saveEnabled = true;
		if (changed) {
			save();
		}
		return changed;
	}

	@Override
	public boolean isAllDefault() {
		for (Setting2 setting : settings) {
			if (!setting.isDefault()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void save() {
		if (saveEnabled) {
			JSONObject json = getStore();
			FileUtil.writePlain(file, json.toJSONString());
		}
	}

	@Override
	@NotNull
	public JSONObject getStore() {
		JSONObject json = new JSONObject();
		for (Setting2 setting : settings) {
			setting.toJSON(json);
		}
		return json;
	}

	@Override
	public void load() {
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			// Only parse and IO failures are caught and logged; the settings then keep their
			// current values.
			JSONObject json = (JSONObject) new JSONParser().parse(reader);
			setStore(json);
		} catch (ParseException | IOException e) {
			MLog.log(e);
		}
	}

	@Override
	public void setStore(@NotNull JSONObject pJSON) {
		saveEnabled = false;
		boolean changed = false;
		for (Setting2 setting : settings) {
			// Uses |= rather than || so every setting is read even after one reports a change.
			changed |= setting.fromJSON(pJSON);
		}
		saveEnabled = true;
		if (changed) {
			save();
		}
	}

	@Override
	@NotNull
	public Set<Setting2> getSettings() {
		return settings;
	}

	@Override
	@NotNull
	public File getFile() {
		return file;
	}

	public boolean isSaveEnabled() {
		return saveEnabled;
	}
}
