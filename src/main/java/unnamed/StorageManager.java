/*
 * Keeps a library of projects grouped by creator, stores the creators in a concurrent map keyed by
 * creator URL, and saves the whole library as JSON through close(). addProject and removeProject
 * find or create the creator with ensureCreator, change its project list, and then call close() so
 * the file matches memory. ensureStructure looks a project up, adds and downloads it when it is
 * absent, and refuses structures that have zero blocks. Creator additions and removals are
 * reported to observers registered per CollectionEvent. The creator map must be filled by
 * initialize() or applyEntities() before any other call.
 */
package unnamed;

import static unnamed.StorageError.CONVERT_DEFAULT;
import static unnamed.StorageError.NO_MATCHING_STRUCTURE;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

/**
 * Keeps one StorageCreator per creator URL, writes them as JSON to file_ and notifies observers
 * when a creator is added or removed. creators_ stays null until initialize() or applyEntities()
 * runs.
 */
public class StorageManager implements StorageApi, ConfigLoader, IStorableManager<StorageCreator>
{
	/**
	 * Target of close(); it is set by the path constructor or defaulted by initialize().
	 */
	private File file_;
	/**
	 * Lookups use Project.getCreatorURL() while inserts use StorageCreator.getURL(), so the two
	 * must agree for a stored creator to be found again.
	 */
	private ConcurrentMap<String, StorageCreator> creators_;
	@NotNull
	private final Map<CollectionEvent, Collection<IObserver<ConfigSource>>> observers_;

	/**
	 * Leaves file_ null so that initialize() picks the default file in the app folder.
	 */
	public StorageManager()
	{
		observers_ = new EnumMap<>(CollectionEvent.class);
	}

	public StorageManager(@NotNull String pJSONPath)
	{
		observers_ = new EnumMap<>(CollectionEvent.class);

		file_ = new File(pJSONPath);
	}

	@NotNull
	private static CharTable getUnits(@NotNull Collection<Integer> pUnits)
	{
		// Each entry's width is the bit length of the project count: with 5 projects, "101" gives
		// 3 bits per entry.
		final int bits_per_entry = Integer.toBinaryString(ProjectData.getProjectCount()).length();

		final CharTable table = new CharTable(pUnits.size(), bits_per_entry);

		int i = 0;

		// Slot i holds the i-th id in the iteration order of the given collection.
		for (int id : pUnits)
		{
			table.set(i++, id);
		}

		return table;
	}

	@NotNull
	@Override
	public IStorageStructure ensureStructure(@NotNull Project pProject) throws StorageException
	{
		// Collaborative projects are refused with an unchecked exception, not a StorageException,
		// so callers that catch only StorageException do not handle it.
		if (pProject.isCollaborative())
		{
			throw new IllegalArgumentException("only for projects");
		}

		// The lookup comes first because addProject throws when the project is already present;
		// only an absent project is added and downloaded here.
		final Optional<StorageProject> optional = ensureCreator(pProject).getProject(pProject);

		final IStorageStructure struc;

		if (optional.isPresent())
		{
			struc = ((StructureHolder)optional.get()).getStructure();
		}
		else
		{
			struc = ((StructureHolder)addProject(pProject)).getStructure();
		}

		// A structure with zero blocks counts as a failed conversion and is reported with
		// CONVERT_DEFAULT instead of being returned.
		if (struc.getBlocks() == 0)
		{
			throw new StorageException(CONVERT_DEFAULT, "empty structure");
		}

		return struc;
	}

	@NotNull
	@Override
	public IStorageStructure ensureStructure(@NotNull IndexedProject pCollection, @NotNull String pStructure) throws StorageException
	{
		final Optional<StorageProject> optional = ensureCreator(pCollection).getProject(pCollection);

		final StorageCollectionApi collection;

		if (optional.isPresent())
		{
			collection = (StorageCollectionApi)optional.get();
		}
		else
		{
			collection = (StorageCollectionApi)addProject(pCollection);
		}

		// The name is looked up only after the collection is ensured, so a new collection is first
		// downloaded; a name it lacks gives NO_MATCHING_STRUCTURE.
		final Optional<StorageStructure> op = collection.getStructure(pStructure);

		if (op.isPresent())
		{
			final IStorageStructure res = op.get();

			if (res.getBlocks() == 0)
			{
				throw new StorageException(CONVERT_DEFAULT, "empty structure");
			}

			return res;
		}
		else
		{
			throw new StorageException(NO_MATCHING_STRUCTURE, "project uid: " + pCollection.getPID() + ", structure name: " + pStructure);
		}
	}

	@NotNull
	@Override
	public StorageProject addProject(@NotNull Project pProject) throws StorageException
	{
		// The start time is taken before the creator lookup, so the tracked total covers the whole
		// call.
		final long now = System.currentTimeMillis();

		final StorageCreator creator = ensureCreator(pProject);

		if (creator.getProject(pProject).isPresent())
		{
			throw new IllegalArgumentException("project \"" + pProject.getPID() + "\"already added");
		}

		// The entry is registered before the download so that a failure can roll it back below.
		final StorageProject storage = creator.addProject(pProject);

		final TrackAddProject track = new TrackAddProject(pProject.getURL(), pProject.getPID());

		ProgressIndicator.start(1);

		// A project that already has its structure skips the download and only saves the library.
		if (storage.hasStructure())
		{
			close();
		}
		else
		{
			try
			{
				storage.downloadConvert(track, pProject.getStructureNames());

				track.addTimeTotal(System.currentTimeMillis() - now);

				track.send();
			}
			catch (Exception e)
			{
				// Rolls back the entry so a failed download leaves no half-added project; the
				// exception is then rethrown unchanged, and finally still saves the library.
				creator.remove(pProject);

				throw e;
			}
			finally
			{
				close();
			}
		}

		return storage;
	}

	@NotNull
	@Override
	public Optional<StorageProject> removeProject(@NotNull Project pProject)
	{
		final StorageCreator creator = ensureCreator(pProject);

		// Removing a project that is not present is a caller error, signalled with
		// IllegalArgumentException.
		if (!creator.getProject(pProject).isPresent())
		{
			throw new IllegalArgumentException("project \"" + pProject.getPID() + "\"is not added");
		}

		final Optional<StorageProject> removed = creator.remove(pProject);

		// The structure files go with the entry, and the library is saved at once.
		removed.ifPresent(StorageManager::deleteFiles);

		close();

		return removed;
	}

	/**
	 * Collects every structure of a collection, or the single structure of a project when it is
	 * not null, and then deletes each file on its own.
	 */
	private static void deleteFiles(@NotNull StorageProject pProject)
	{
		final List<IStorageStructure> structures = new LinkedList<>();

		if (pProject instanceof StorageCollectionApi)
		{
			structures.addAll(((StorageCollectionApi)pProject).getStructures());
		}
		else if (((StructureHolder)pProject).getStructure() != null)
		{
			structures.add(((StructureHolder)pProject).getStructure());
		}

		for (IStorageStructure structure : structures)
		{
			try
			{
				Files.deleteIfExists(structure.getFile().toPath());

				// A collection's folder goes with its last file.
				final File folder = structure.getFile().getParentFile();

				// The storage directory itself is kept even when it is empty; only its emptied
				// subfolders are removed.
				if (!folder.equals(StorageUtil.getStorageDir()) && folder.list().length == 0)
				{
					Files.delete(folder.toPath());
				}
			}
			catch (IOException pE)
			{
				// A failed delete is logged and the loop goes on, so one file that cannot be
				// removed does not keep the others.
				ServiceLocator.getLogger().log(pE);
			}
		}
	}

	@Override
	public void initialize()
	{
		if (file_ == null)
		{
			file_ = new File(MStyleUtil.getAppFolder(), FILE_NAME);
		}

		final File mFolder = file_.getParentFile();

		// Creates missing parent folders so that the later write in close() has somewhere to go.
		if (!mFolder.exists())
		{
			mFolder.mkdirs();
		}

		// With no saved file the library starts empty; otherwise loadConfig reads it from the
		// file.
		if (file_.exists())
		{
			loadConfig();
		}
		else
		{
			creators_ = new ConcurrentHashMap<>(5);
		}
	}

	@Override
	public boolean equals(Object pO)
	{
		if (this == pO)
		{
			return true;
		}
		if ((pO == null) || (getClass() != pO.getClass()))
		{
			return false;
		}
		final StorageManager mStorage = (StorageManager)pO;
		// Equality needs equal observers, file and creators; hashCode uses only file_, which stays
		// consistent because equal managers have equal files.
		return observers_.equals(mStorage.observers_) && (file_.equals(mStorage.file_)) && (Objects.equals(creators_, mStorage.creators_));
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(file_);
	}

	@Override
	public void writeBase(@NotNull JSONObject pJSON)
	{
		StorableUtil.put(pJSON, EStorageManagerKeys.VERSION, CURRENT_VERSION);
	}

	@Override
	public void applyConfig(@NotNull JSONObject pJSON)
	{
		final String version = ReadableUtil.getString(pJSON, EStorageManagerKeys.VERSION);

		// Only the exact version string "1" is accepted; any other value stops loading with
		// IllegalArgumentException.
		if (!version.equals(CURRENT_VERSION))
		{
			throw new IllegalArgumentException("version \"" + version + "\" not support");
		}
	}

	@Override
	public void applyEntities(@NotNull JSONArray pJSONArray)
	{
		// Replaces any previous map, so creators missing from the array are dropped; the extra 5
		// leaves room for creators added later.
		creators_ = new ConcurrentHashMap<>(pJSONArray.size() + 5);

		// Bad entries are collected instead of thrown, so every readable creator is still loaded
		// before the errors are handled together.
		final StorageCompoundException exc = new StorageCompoundException("missing creator");

		for (Object o : pJSONArray)
		{
			try
			{
				final StorageCreator creator = new StorageCreator((JSONObject)o);

				// A later entry with the same URL replaces an earlier one.
				creators_.put(creator.getURL(), creator);
			}
			catch (StorageException pE)
			{
				exc.addException(pE);
			}
		}

		if (exc.hasExceptions())
		{
			StorageUtil.handleStorageException(exc);
		}
	}

	@NotNull
	@Override
	public Collection<StorageCreator> getEntities()
	{
		// Returns the map's live values view, so later changes to the map show through it.
		return creators_.values();
	}

	@NotNull
	@Override
	public File getFile()
	{
		return file_;
	}

	@Override
	public synchronized void close()
	{
		// Synchronized so that saves from several worker threads run one at a time; each save
		// writes the whole library from toJSON(), not just the changes.
		FileUtil.writePlain(file_, toJSON().toJSONString());
	}

	@Override
	public @NotNull Optional<StorageCreator> removeCreator(@NotNull StorageCreator pCreator)
	{
		// Removes by URL, so the returned instance is the stored one, which may be a different
		// object from pCreator.
		final StorageCreator remove = creators_.remove(pCreator.getURL());

		if (remove == null)
		{
			return Optional.empty();
		}

		// Observers hear only about removals that actually changed the map.
		notifyObservers(CollectionEvent.CREATOR_REMOVED, pCreator);

		return Optional.of(remove);
	}

	@Override
	public @NotNull Optional<StorageProject> getProject(@NotNull Project pProject)
	{
		// Unlike ensureCreator, this lookup never creates a creator and never notifies observers.
		final Optional<StorageCreator> creator = getCreator(pProject);

		return creator.isPresent() ? creator.get().getProject(pProject) : Optional.empty();
	}

	@NotNull
	public StorageCreator ensureCreator(@NotNull Project pProject)
	{
		final Optional<StorageCreator> creator = getCreator(pProject);

		if (creator.isPresent())
		{
			return creator.get();
		}
		else
		{
			final StorageCreator storage = new StorageCreator(pProject.getCreator());

			// putIfAbsent settles a race between two threads adding the same creator: the later
			// thread returns the stored instance and sends no event, so CREATOR_ADDED fires once
			// per URL.
			final StorageCreator existing = creators_.putIfAbsent(storage.getURL(), storage);

			if (existing != null)
			{
				return existing;
			}

			notifyObservers(CollectionEvent.CREATOR_ADDED, storage);

			return storage;
		}
	}

	public Optional<StorageCreator> getCreator(@NotNull Project pProject)
	{
		return Optional.ofNullable(creators_.get(pProject.getCreatorURL()));
	}

	@Override
	public boolean isProjectAdded(@NotNull Project pProject)
	{
		// Gives the same answer as getProject(pProject).isPresent().
		final StorageCreator storageCreator = creators_.get(pProject.getCreatorURL());

		if (storageCreator == null)
		{
			return false;
		}

		return storageCreator.getProject(pProject).isPresent();
	}

	@Override
	@NotNull
	public CharTable getCreatorIds()
	{
		final List<Integer> ids = new ArrayList<>(creators_.size());

		for (StorageCreator creator : creators_.values())
		{
			ids.add(creator.getCID());
		}

		return getUnits(ids);
	}

	@Override
	@NotNull
	public CharTable getUnstoredUnits()
	{
		final List<Integer> units = new LinkedList<>();

		for (StorageCreator creator : creators_.values())
		{
			for (StorageProject unit : creator.getProjects())
			{
				// Collects the ids of single projects only, skipping collections, across all
				// creators.
				if (!unit.isCollection())
				{
					units.add(unit.getPid());
				}
			}
		}

		return getUnits(units);
	}

	@Override
	@NotNull
	public CharTable getStoredUnits()
	{
		final List<Integer> units = new LinkedList<>();

		for (StorageCreator creator : creators_.values())
		{
			for (StorageProject unit : creator.getProjects())
			{
				// Collects the ids of collections only, across all creators.
				if (unit.isCollection())
				{
					units.add(unit.getPid());
				}
			}
		}

		return getUnits(units);
	}

	@NotNull
	@Override
	public Map<CollectionEvent, Collection<IObserver<ConfigSource>>> getObservers()
	{
		return observers_;
	}

	/**
	 * JSON keys for the manager's own header: writeBase writes VERSION and applyConfig checks it.
	 */
	public enum EStorageManagerKeys implements Identifiable
	{
		VERSION("vers");

		@NotNull
		private final String key_;

		EStorageManagerKeys(@NotNull String pUID)
		{
			key_ = pUID;
		}

		@NotNull
		public String getKey()
		{
			return key_;
		}

		@Override
		@NotNull
		public Object getUID()
		{
			// The key string doubles as the UID.
			return getKey();
		}
	}

	public static final String CURRENT_VERSION = "1";

	public static final String FILE_NAME = "storage.json";
}
