/*
 * Holds one creator's details and its stored projects, keyed by project URL in a concurrent map.
 * It is built either from a live Creator with no projects, or from JSON in which each project
 * entry becomes a StorageCollection or a StorageProject2, depending on whether its PID is local.
 * addProject and remove keep the map current and send the storage unit's observers a general event
 * followed by a collection or project event. When the map becomes empty, the creator hands itself
 * to the storage unit's removeCreator. toJSON writes the fields under the EStorageCreators keys
 * that the JSON constructor reads.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

public class StorageCreator implements ProjectCreator, ConfigSource {

	//keys are urls
	@NotNull
	private final ConcurrentMap<String, StorageProject> projects;

	@NotNull
	private final String url;
	@NotNull
	private final String name;

	private final int cid;
	private final int subscribers;
	private final int levels;

	public StorageCreator(@NotNull Creator pCreator) {
		projects = new ConcurrentHashMap<>();
		cid = pCreator.getCreatorId();
		name = pCreator.getName();
		url = pCreator.getURL();
		subscribers = pCreator.getSubs();
		levels = pCreator.getLevels();
	}

	public StorageCreator(@NotNull JSONObject pJSON) throws StorageException {
		final JSONArray projectsJSON = ReadableUtil.getArray(pJSON, EStorageCreators.PROJECTS);
		projects = new ConcurrentHashMap<>(projectsJSON.size());
		// Set when any project entry fails to load; that entry is passed to StorageUtil and
		// skipped, and the remaining entries still load.
		boolean catchFlag = false;
		for (JSONObject json : (Iterable<JSONObject>)projectsJSON) {
			try {
				final StorageProject p;
				if (ProjectData.isLocal(ReadableUtil.getInt(json, EStorageProjectBase.PID)))
					p = new StorageCollection(this, json);
				else p = new StorageProject2(this, json);
				// Projects are keyed by URL, so two entries with the same URL leave only the later
				// one.
				projects.put(p.getURL(), p);
			} catch (StorageException e) {
				StorageUtil.handleStorageException(e);
				catchFlag = true;
			}
		}
		url = ReadableUtil.getString(pJSON, EStorageCreators.URL);
		// The stored id is passed through ProjectData.toCreatorId together with the URL rather
		// than being used as read.
		cid = ProjectData.toCreatorId(url, ReadableUtil.getInt(pJSON, EStorageCreators.CID));
		name = ReadableUtil.getString(pJSON, EStorageCreators.NAME);
		subscribers = ReadableUtil.getInt(pJSON, EStorageCreators.SUBSCRIBERS);
		levels = ReadableUtil.getInt(pJSON, EStorageCreators.LEVELS);
		// Emptiness is checked only after a load failure, so a creator whose every project failed
		// is handed to removeCreator, while one stored with no projects at all is kept; this runs
		// with all fields already assigned.
		if (catchFlag)
			notifyIfEmpty();

	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		final StorageCreator that = (StorageCreator)o;
		return cid == that.cid &&
				subscribers == that.subscribers &&
				levels == that.levels &&
				projects.equals(that.projects) &&
				url.equals(that.url) &&
				name.equals(that.name);
	}

	@Override
	public int hashCode() {
		// Projects are left out of the hash; this stays consistent with equals, which also
		// requires these five fields to match.
		return Objects.hash(url, name, cid, subscribers, levels);
	}

	@Override
	public String toString() {
		return "StorageCreator{" +
				"mProjects=" + projects +
				", mURL='" + url + '\'' +
				", mName='" + name + '\'' +
				", mCID=" + cid +
				", mSubscribers=" + subscribers +
				", mLevels=" + levels +
				'}';
	}

	@Override
	@NotNull
	public Optional<StorageProject> remove(@NotNull Project pProject) {
		// If no project with this URL is stored, nothing is notified and an empty Optional is
		// returned.
		final StorageProject s = projects.remove(pProject.getURL());
		if (s == null)
			return Optional.empty();
		// The emptiness check runs before the events, so removing the last project hands the
		// creator to removeCreator before observers hear of the removal.
		notifyIfEmpty();
		ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.PROJECT_COLLECTION_REMOVED, s);
		// Each removal sends PROJECT_COLLECTION_REMOVED, followed by COLLECTION_REMOVED or
		// PROJECT_REMOVED, chosen by isCollection.
		if (s.isCollection()) {
			ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.COLLECTION_REMOVED, s);
		}
		else ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.PROJECT_REMOVED, s);

		return Optional.of(s);
	}

	private void notifyIfEmpty() {
		if (projects.isEmpty())
			ServiceLocator.getStorageUnit().removeCreator(this);
	}

	@Override
	@NotNull
	public StorageProject addProject(@NotNull Project pProject) {
		// A project already stored under the same URL is returned as it is, and no events are
		// sent.
		@NotNull final Optional<StorageProject> alreadyExisting = getProject(pProject);
		if (alreadyExisting.isPresent()) {
			final StorageProject ret = alreadyExisting.get();
			return ret;
		}

		final StorageProject p;
		// An IndexedProject becomes a StorageCollection; any other Project becomes a
		// StorageProject2.
		if (pProject instanceof IndexedProject)
			p = new StorageCollection(this, (IndexedProject)pProject);
		else p = new StorageProject2(this, pProject);
		projects.put(p.getURL(), p);

		ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.PROJECT_COLLECTION_ADDED, p);
		if (p.isCollection()) {
			ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.COLLECTION_ADDED, p);
		}
		else ServiceLocator.getStorageUnit().notifyObservers(CollectionEvent.PROJECT_ADDED, p);
		final StorageProjectBase ret = (StorageProjectBase)p;
		return ret;
	}

	@Override
	@NotNull
	public Optional<StorageProject> getProject(@NotNull Project pProject) {
		return Optional.ofNullable(projects.get(pProject.getURL()));
	}

	@Override
	@NotNull
	public Collection<StorageProject> getProjects() {
		// This is the map's live values view, so it reflects later additions and removals.
		return projects.values();
	}

	@Override
	@NotNull
	public Creator toCreator() {
		// The Creator is looked up again by cid rather than built from the stored fields.
		final Creator ret = ProjectData.getCreator(cid);
		return ret;
	}

	@Override
	@NotNull
	public String getName() {
		return name;
	}

	@Override
	@NotNull
	public String getURL() {
		return url;
	}

	@Override
	public int getCID() {
		return cid;
	}

	public int getSubscribers() {
		return subscribers;
	}

	public int getLevels() {
		return levels;
	}

	@Override
	@NotNull
	public JSONObject toJSON() {
		final JSONObject pJSON = new JSONObject();
		// No URL keys are written; each project is keyed again by its own URL when loaded.
		StorableUtil.put(pJSON, EStorageCreators.PROJECTS, projects.values());
		StorableUtil.put(pJSON, EStorageCreators.URL, url);
		StorableUtil.put(pJSON, EStorageCreators.NAME, name);
		StorableUtil.put(pJSON, EStorageCreators.CID, cid);
		StorableUtil.put(pJSON, EStorageCreators.SUBSCRIBERS, subscribers);
		StorableUtil.put(pJSON, EStorageCreators.LEVELS, levels);

		return pJSON;
	}

}
