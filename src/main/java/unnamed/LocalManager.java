package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

public class LocalManager implements LocalStorage, ConfigLoader, IStorableManager {
	/**
	 * The current LocalManager Version
	 */
	public static final String VERSION = "1";

	/**
	 * The locals directory name
	 */
	@NotNull
	public static final String DIRECTORY_NAME = "locals" + Constants2.fileSeparator;

	/**
	 * File name of the locals.json file
	 */
	@NotNull
	private static final String LOCALS_FILE_NAME = "locals.json";

	/**
	 * The FilenameFilter used to detect Schematic Files
	 */
	@NotNull
	private static final FilenameFilter SCHEMATIC_FILTER = (dir, name) -> name.endsWith(".schematic");

	@NotNull
	private final Map<LocalEvent, Collection<IObserver<StructureInfo>>> observers = new EnumMap<>(LocalEvent.class);

	/**
	 * The folder where all Files are written to or Read from
	 */
	private File directory;

	/**
	 * The file that holds all the information of this localManager
	 */
	private File localsFile;

	/**
	 * A List of {@link StructureInfo}s contained by this {@link LocalManager}
	 */
	private List<StructureInfo> locals;

	public LocalManager() {
		// The schematics live in a subfolder of the app folder, but locals.json sits directly in
		// the app folder.
		directory = new File(MStyleUtil.getAppFolder(), DIRECTORY_NAME);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		localsFile = new File(MStyleUtil.getAppFolder(), LOCALS_FILE_NAME);
	}

	/**
	 * Loads the locals and adds the schematic files of the directory.
	 * <li/>Note: This method also closes the LocalManager with {@link LocalManager#close}
	 * when schematic files were loaded or failed to load.
	 */
	@Override
	public void initialize() {
		// Without a locals.json file, the store starts from an empty list.
		if (localsFile.exists()) {
			loadConfig();
		}
		else {
			locals = new LinkedList<>();
		}
		// True when any file was added or any error occurred. In either case locals.json is
		// rewritten.
		if (loadFromFiles()) {
			close();
		}
	}

	@Override
	public void close() {
		FileUtil.writePlain(localsFile, toJSON().toJSONString());
	}

	private boolean loadFromFiles() {
		boolean anyLoaded = false;
		StorageCompoundException errors = new StorageCompoundException("initFromFiles");
		// listFiles returns null when the directory is missing or unreadable. That case adds
		// nothing.
		File[] files = directory.listFiles(SCHEMATIC_FILTER);
		if (files != null) {
			for (File file : files) {
				try {
					// Files already listed in locals.json are known; only new files are added.
					if (containsStr(file)) {
						continue;
					}
					addLocal(file);
					anyLoaded = true;
				} catch (StorageException pE) {
					errors.addException(pE);
				}
			}
		}
		// Errors from single files are gathered and handled together after the loop, so one bad
		// file does not stop the rest.
		if (errors.hasExceptions()) {
			// Any error makes this method return true, even when nothing was added.
			StorageUtil.handleStorageException(errors);
			return true;
		}
		return anyLoaded;
	}

	@Override
	public void addLocal(@NotNull File pFile) throws StorageException {
		// The suffix is checked before duplicates, so a wrong suffix always reports WRONG_SUFFIX.
		if (!LocalUtil.isSchematicFile(pFile)) {
			throw new StorageException(StorageError.WRONG_SUFFIX, "file \"" + pFile.getAbsolutePath() + "\" has the wrong suffix");
		}
		if (containsStr(pFile)) {
			throw new StorageException(StorageError.STRUCTURE_ADDED_TWICE, "file \"" + pFile.getAbsolutePath() + "\" is already added");
		}
		// The list gains the entry and observers are notified only after both checks pass.
		LocalSchematic localSchematic = LocalUtil.fromFile(pFile, this);
		locals.add(localSchematic);
		notifyObservers(LocalEvent.ADD_LOCAL, localSchematic);
	}

	@NotNull
	@Override
	public File fileLocal(@NotNull String pFileName) {
		final String safeName = FilterSource.sanitize(pFileName);
		// Example: "house" becomes "house.schematic" in the locals directory, after sanitizing.
		return new File(directory, safeName + ".schematic");
	}

	/**
	 * Linear scan with case-sensitive name matching.
	 */
	public boolean containsStr(@NotNull File pFile) throws StorageException {
		final String containsStr = LocalUtil.removeSuffixes(pFile);
		for (StructureInfo local : locals) {
			if (local.getName().equals(containsStr)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void writeBase(@NotNull JSONObject pJSON) {
		StorableUtil.put(pJSON, ELocalManagerKeys.VERSION, VERSION);
	}

	@Override
	public void applyConfig(@NotNull JSONObject pJSON) {
		String version = ReadableUtil.getString(pJSON, ELocalManagerKeys.VERSION);
		// Only the exact string "1" is accepted; any other version throws.
		if (!version.equals(VERSION)) {
			throw new IllegalArgumentException("version \"" + version + "\" not support");
		}
	}

	@Override
	public void applyEntities(@NotNull JSONArray pJSONArray) {
		// Replaces the list that initialize would otherwise create empty.
		locals = new ArrayList<>(pJSONArray.size() + 2);
		for (JSONObject ct : (Iterable<JSONObject>) pJSONArray) {
			LocalSchematic localSchematic = new LocalSchematic(ct);
			locals.add(localSchematic);
		}
	}

	@NotNull
	public List<StructureInfo> getStorables() {
		return locals;
	}

	@NotNull
	@Override
	public List<StructureInfo> getLocals() {
		return locals;
	}

	@Override
	public File getDirectory() {
		return directory;
	}

	@Override
	public File getFile() {
		return localsFile;
	}

	@NotNull
	@Override
	public Map<LocalEvent, Collection<IObserver<StructureInfo>>> getObservers() {
		return observers;
	}

	@NotNull
	@Override
	public Collection getEntities() {
		return getStorables();
	}
}
