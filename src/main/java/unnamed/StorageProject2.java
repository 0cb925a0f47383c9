/*
 * Stores a project with one structure, built from a project or read back from JSON. The structure
 * is set once through addStructure, after a single download and conversion or through extraction,
 * and a second add is refused; downloadConvert chooses the path from the file id.
 */
package unnamed;

import static unnamed.StorageError.STRUCTURE_ADDED_TWICE;

import java.io.File;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.json.simple.JSONObject;

public class StorageProject2 extends StorageProjectBase implements StructureHolder
{
	private IStorageStructure structure;

	public StorageProject2(@NotNull StorageCreator pCreator, @NotNull Project pProject)
	{
		super(pCreator, pProject);
		
		final List<Structure> structures = pProject.getStructures();

		// Only a project that is not collaborative, not indexed and has exactly one structure is
		// accepted; any other throws. The structure stays null until addStructure.
		if (!pProject.isCollaborative() && !(pProject instanceof IndexedProject) && structures.size() == 1)
		{
			return;
		}

		throw new IllegalArgumentException("must not be a collection");
	}

	public StorageProject2(@NotNull StorageCreator pCreator, @NotNull JSONObject pJSON) throws StorageException
	{
		super(pCreator, pJSON);

		// The single structure is read from the object under the STRUCTURES key, which toJSON
		// writes.
		structure = new StorageStructure((JSONObject)ReadableUtil.getObject(pJSON, EStorageProjectBase.STRUCTURES), this);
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
		if (!super.equals(pO))
		{
			return false;
		}
		final StorageProject2 mProject = (StorageProject2)pO;
		// Null structures on both sides count as equal.
		return Objects.equals(structure, mProject.structure);
	}

	@Override
	public String toString()
	{
		return "StorageProject{" +
				"mStructure=" + structure +
				"} " + super.toString();
	}

	@Override
	public void downloadConvert(@NotNull DownloadTracker pTracker, @NotNull Set<String> pStructureNames)
	throws StorageException
	{
		final Tuple z = getFileNames();

		final String id = (String)z.getFirst();
		final String name = (String)z.getSecond();

		// An id ending in .z, such as abc.z, takes the zip path; otherwise only the first
		// structure name of the set is used, and an empty set throws.
		if (id.endsWith(".z"))
		{
			convertZip(pTracker, id, name, pStructureNames);
		}
		else
		{
			convertSingle(pTracker, id, name, new LinkedList<>(pStructureNames).get(0));
		}
	}

	private void convertSingle(@NotNull DownloadTracker pTracker, @NotNull String pUrl, @NotNull String pFileName, @NotNull String pName)
	throws StorageException
	{
		try
		{
			final File structures = new File(MStyleUtil.getAppFolder(), Constants.STRUCTURES_DIR);

			// Saved as the file name plus .schematic in the app folder's structures folder, then
			// converted from there; the progress indicator is stopped even on failure.
			final File schematic = new File(structures, pFileName + ".schematic");

			final URL url = StorageUtil.getURL("https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/" + pUrl + ".schematic");

			StorageUtil.downloadFile(pTracker, schematic, url);

			convertSingle(pTracker, schematic, pName);
		}
		finally
		{
			ProgressIndicator.stop();
		}
	}

	private void convertSingle(@NotNull DownloadTracker pTracker, @NotNull File pSchematicFile, @NotNull String pName)
	throws StorageException
	{
		final long start = System.currentTimeMillis();

		final StructureInfo2 mStructure = LocalUtil.toReadableStructure(pSchematicFile);

		pTracker.setCountedBlocks(mStructure.getRotation());

		// Throws if a structure is already set, before the count and time are reported.
		addStructure(new StorageStructure(this, mStructure, pSchematicFile, pName));

		pTracker.setStructuresConverted(1);

		pTracker.setTimeConvert(System.currentTimeMillis() - start);
	}

	@Override
	protected void extractStructures(@NotNull DownloadTracker pTracker, @NotNull Set<String> pMap, @NotNull File pFolder, @NotNull Set<String> pNames)
	throws StorageException
	{
		final long start = System.currentTimeMillis();

		int filesConverted = 0;

		// Only the first id is processed; if processStr throws, the indicator still stops but the
		// tracker gets no count or time.
		final String id = new LinkedList<>(pMap).get(0);

		try
		{
			processStr(pTracker, pFolder, id);

			++filesConverted;
		}
		finally
		{
			ProgressIndicator.stop();
		}

		pTracker.setStructuresConverted(filesConverted);

		pTracker.setTimeConvert(System.currentTimeMillis() - start);
	}

	@Override
	public void addStructure(@NotNull StorageStructure pStructure) throws StorageException
	{
		if (structure == null)
		{
			structure = pStructure;
		}
		else
		{
			throw new StorageException(STRUCTURE_ADDED_TWICE,
					"project uid: " + getPid() + ", structure name: " + pStructure.getName());
		}
	}

	@Override
	public boolean hasStructure()
	{
		// False before a structure is set, or when it does not exist.
		return structure != null && structure.exists();
	}

	@Override
	public @NotNull JSONObject toJSON()
	{
		final JSONObject json = super.toJSON();

		StorableUtil.put(json, EStorageProjectBase.STRUCTURES, structure.toJSON());

		return json;
	}

	@Override
	@NotNull
	public IStorageStructure getStructure()
	{
		return structure;
	}
}
