/*
 * Keeps the structures of one project in a concurrent map keyed by structure name, built either
 * empty or filled from the JSON array under the STRUCTURES key. downloadConvert takes the two
 * names from getFileNames and hands them to convertZip from the base class. extractStructures
 * converts each requested structure and reports the count and the elapsed time to the tracker.
 * toJSON writes the structures back under the same STRUCTURES key, so the JSON constructor can
 * read them again.
 */
package unnamed;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;
import org.jetbrains.annotations.ApiStatus;

public class StorageCollection extends StorageProjectBase implements StorageCollectionApi {

	@NotNull
	private final ConcurrentMap<String, StorageStructure> structures;

	public StorageCollection(@NotNull StorageCreator pCreator, @NotNull IndexedProject pProject) {
		super(pCreator, pProject);
		// The project's height is only an initial capacity; the map starts empty and is filled
		// later through addStructure.
		structures = new ConcurrentHashMap<>(pProject.getHeight());
	}

	public StorageCollection(@NotNull StorageCreator pCreator, @NotNull JSONObject pJSON) throws StorageException {
		super(pCreator, pJSON);
		final JSONArray structuresArr = ReadableUtil.getArray(pJSON, EStorageProjectBase.STRUCTURES);
		structures = new ConcurrentHashMap<>(structuresArr.size());
		for (Object o : structuresArr) {
			// Each array element is cast to JSONObject, so a non-object element fails with
			// ClassCastException rather than a StorageException.
			final StorageStructure s = new StorageStructure((JSONObject)o, this);
			// Unlike addStructure, a repeated name here silently replaces the earlier structure.
			structures.put(s.getName(), s);
		}
	}

	@Override
	public void downloadConvert(@NotNull DownloadTracker pTracker, @NotNull Set<String> pStructureNames) throws StorageException {
		final Tuple<String, String> strs = getFileNames();
		convertZip(pTracker, strs.getFirst(), strs.getSecond(), pStructureNames);
	}

	@Override
	protected void extractStructures(@NotNull DownloadTracker pTracker, @NotNull Set<String> pMap, @NotNull File pFolderSchematics, @NotNull Set<String> pNames) throws StorageException {
		final long begin = System.currentTimeMillis();
		int downloaded = 0;
		final Set<String> done = new HashSet<>(pNames.size());
		for (String name : pNames) {
			try {
				// pMap holds the unpacked names; a requested name not among them throws
				// NO_MATCHING_STRUCTURE, which ends the loop and skips the cleanup and tracker
				// updates below.
				if (pMap.contains(name)) {
					processStr(pTracker, pFolderSchematics, name);
					++downloaded;
				}
				else
					throw new StorageException(StorageError.NO_MATCHING_STRUCTURE, "zip of project with PID " + getPid() + " doesn't contain a structure with name \"" + name + '\"');
			}
			finally {
				// The progress indicator advances once for each name reached, whether it was
				// processed or threw.
				ProgressIndicator.step();
				done.add(name);
			}
		}
		// The unpacked files that were not asked for are deleted.
		pMap.removeAll(done);
		StorageUtil.deleteRemaining(pMap, pFolderSchematics);
		// Reaching this line means no name threw, so downloaded equals pNames.size(); for example,
		// three requested names all found gives 3.
		pTracker.setStructuresConverted(downloaded);
		pTracker.setTimeConvert(System.currentTimeMillis() - begin);
	}

	@SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement"})
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Base-class state is compared first; the structure maps are then compared entry by entry
		// by name and value.
		if (o == null || getClass() != o.getClass() || !super.equals(o))
			return false;
		final StorageCollection that = (StorageCollection)o;
		return structures.equals(that.structures);
	}

	@Override
	public String toString() {
		return "StorageCollection{" +
				"mStructures=" + structures +
				"} " + super.toString();
	}

	@Override
	public void addStructure(@NotNull StorageStructure pStructure) throws StorageException {
		// Names must be unique: a second structure with the same name raises STRUCTURE_ADDED_TWICE
		// instead of replacing the first.
		if (structures.containsKey(pStructure.getName())) {
			throw new StorageException(StorageError.STRUCTURE_ADDED_TWICE, "project uid: " + getPid() + ", structure name: " + pStructure.getName());
		}
		structures.put(pStructure.getName(), pStructure);
	}

	@Override
	public boolean isComplete() {
		for (StorageStructure structure : structures.values()) {
			if (!structure.exists())
				return false;
		}
		// A collection with no structures counts as incomplete, even though the loop found nothing
		// missing; with two structures, one of them not existing, the loop already returns false.
		return structures.size() > 0;
	}

	@Override
	@NotNull
	public JSONObject toJSON() {
		@NotNull final JSONObject ret = super.toJSON();
		StorableUtil.put(ret, EStorageProjectBase.STRUCTURES, structures.values());
		return ret;
	}

	@Override
	@NotNull
	public Optional<StorageStructure> getStructure(@NotNull String pName) {
		// An unknown name gives an empty Optional rather than null.
		return Optional.ofNullable(structures.get(pName));
	}

	@ApiStatus.Internal
	public List<StorageStructure> getStructures() {
		// Returns a new list, so adding to or removing from it leaves the map unchanged.
		return new LinkedList<>(structures.values());
	}

}
