/*
 * Keeps favorites in memory, keyed by project URL, and tells observers per FavoriteEvent when one
 * is added or removed. initialize must run before any other call, because it either loads
 * favorites.json or starts an empty map. Loading goes through applyConfig, which checks the stored
 * version, and then applyEntities, which rebuilds the map. writeBase stamps the version when
 * saving.
 */
package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

public class FavoriteManager implements FavoriteStore, ConfigLoader, IStorableManager<FavoriteEntry> {

	@NotNull
	public static final String FILE_NAME = "favorites.json";
	@NotNull
	private static final String FORMAT_VERSION = "1";
	@NotNull
	private final Map<FavoriteEvent, Collection<IObserver<FavoriteEntry>>> observers;
	@NotNull
	private final File file;
	/**
	 * Null until initialize or applyEntities assigns it. Because the key is the URL, two projects
	 * with the same URL share one entry.
	 */
	private Map<String, FavoriteEntry> favorites;

	public FavoriteManager() {
		this.observers = new EnumMap<>(FavoriteEvent.class);
		this.file = new File(MStyleUtil.getAppFolder(), FavoriteManager.FILE_NAME);
	}

	public FavoriteManager(@NotNull final String pPath) {
		this.observers = new EnumMap<>(FavoriteEvent.class);
		this.file = new File(pPath, FavoriteManager.FILE_NAME);
	}

	@Override
	public void initialize() {
		if (this.file.exists()) {
			this.loadConfig();
		} else {
			this.favorites = new HashMap<>();
		}
	}

	@Override
	public void toggle(@NotNull final Project pProject) {
		if (!this.isFavorite(pProject)) {
			final Favorite s = new Favorite(pProject.getURL(), pProject.getPID());
			this.favorites.put(pProject.getURL(), s);
			this.notifyObservers(FavoriteEvent.FAVORITE_ADDED, s);
		} else {
			final FavoriteEntry f = this.favorites.remove(pProject.getURL());
			if (f != null) {
				this.notifyObservers(FavoriteEvent.FAVORITE_REMOVED, f);
			}
		}
		// close runs after every toggle, whether an entry was added or removed.
		this.close();
	}

	@Override
	public boolean isFavorite(@NotNull final Project pProject) {
		return this.favorites.get(pProject.getURL()) != null;
	}

	@Override
	public void writeBase(@NotNull final JSONObject pJSON) {
		StorableUtil.put(pJSON, ManagerKey.VERSION, FavoriteManager.FORMAT_VERSION);
	}

	@Override
	public void applyConfig(@NotNull final JSONObject pJSON) {
		final String lVersion = ReadableUtil.getString(pJSON, ManagerKey.VERSION);
		// Only format version "1" is accepted; any other value throws IllegalArgumentException.
		if (!lVersion.equals(FavoriteManager.FORMAT_VERSION)) {
			throw new IllegalArgumentException("version \"" + lVersion + "\" not support");
		}
	}

	@Override
	public void applyEntities(@NotNull final JSONArray pJSONArray) {
		// Replaces the whole map, so any entries held before loading are dropped.
		this.favorites = new HashMap<>(pJSONArray.size() + 2);
		for (final Object o : pJSONArray) {
			try {
				final FavoriteEntry s = new Favorite((JSONObject) o);
				this.favorites.put(s.getUrl(), s);
			} catch (final StorageException e) {
				ServiceLocator.getLogger().log(e);
			}
		}
	}

	@NotNull
	@Override
	public Map<FavoriteEvent, Collection<IObserver<FavoriteEntry>>> getObservers() {
		return this.observers;
	}

	@NotNull
	@Override
	public Collection<FavoriteEntry> getEntities() {
		// Returns the map's live values view, so later toggles show through it.
		return this.favorites.values();
	}

	@NotNull
	@Override
	public Collection<FavoriteEntry> getFavorites() {
		return this.favorites.values();
	}

	@NotNull
	@Override
	public File getFile() {
		return this.file;
	}
}
