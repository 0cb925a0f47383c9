package unnamed;

import static unnamed.EStorageError.STRUCTURE_ADDED_TWICE;

import java.io.File;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.json.simple.JSONObject;

/**
 * A stored project that holds at most one structure.
 */
public class StorageProject extends StorageProjectBase implements StructureHolder
{
	private Structure structure;

	public StorageProject(@NotNull StorageCreator pCreator, @NotNull Project pProject)
	{
		super(pCreator, pProject);
		
		final List<String> structures = pProject.getStructures();

		// Accepts only non-collaborative, non-collection projects with exactly one structure name.
		// The structure stays null until addStructure.
		if (!pProject.isCollaborative() && !(pProject instanceof ProjectCollection) && structures.size() == 1)
		{
			return;
		}

		throw new IllegalArgumentException("must not be a collection");
	}

	public StorageProject(@NotNull StorageCreator pCreator, @NotNull JSONObject pJSON) throws ConvertException
	{
		super(pCreator, pJSON);

		// Restores the single structure saved under STRUCTURES.
		structure = new StorageStructure2((JSONObject)ReadableUtil.getObject(pJSON, StorageProjectKeys.STRUCTURES), this);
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
		final StorageProject mProject = (StorageProject)pO;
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
	throws ConvertException
	{
		final Tuple z = getFileNames();

		// The first tuple value is the remote id. The second is the local file name.
		final String id = (String)z.getFirst();
		final String name = (String)z.getSecond();

		// Ids ending in ".z" are converted as archives. Anything else is a single schematic that
		// uses only the first structure name, and an empty set throws IndexOutOfBoundsException.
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
	throws ConvertException
	{
		try
		{
			final File structures = new File(MStyleUtil.getAppFolder(), StorageConstants.STRUCTURES_DIR);

			final File schematic = new File(structures, pFileName + ".schematic");

			final URL url = StorageUtil.toUrl("https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/" + pUrl + ".schematic");

			StorageUtil.downloadFile(pTracker, schematic, url);

			convertSingle(pTracker, schematic, pName);
		}
		finally
		{
			// Stops progress even when the download or conversion fails.
			ProgressIndicator.stop();
		}
	}

	private void convertSingle(@NotNull DownloadTracker pTracker, @NotNull File pSchematicFile, @NotNull String pName)
	throws ConvertException
	{
		final long start = System.currentTimeMillis();

		final StructureInfo2 mStructure = LocalUtil.toReadableStructure(pSchematicFile);

		pTracker.setRotation(mStructure.getRotation());

		addStructure(new StorageStructure2(this, mStructure, pSchematicFile, pName));

		pTracker.setConvertedFiles(1);

		pTracker.setConvertTime(System.currentTimeMillis() - start);
	}

	@Override
	protected void initStrs(@NotNull DownloadTracker pTracker, @NotNull Set<String> pMap, @NotNull File pFolder, @NotNull Set<String> pNames)
	throws ConvertException
	{
		final long start = System.currentTimeMillis();

		int filesConverted = 1;

		// Only the first entry of pMap is processed. An empty set throws
		// IndexOutOfBoundsException.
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

		pTracker.setConvertedFiles(filesConverted);

		pTracker.setConvertTime(System.currentTimeMillis() - start);
	}

	@Override
	public void addStructure(@NotNull Structure pStructure) throws ConvertException
	{
		// A project takes exactly one structure. A second add throws STRUCTURE_ADDED_TWICE.
		if (structure == null)
		{
			structure = pStructure;
		}
		else
		{
			throw new ConvertException(STRUCTURE_ADDED_TWICE,
					"project uid: " + getPid() + ", structure name: " + pStructure.getName());
		}
	}

	@Override
	public boolean hasStructure()
	{
		// Requires the structure to be both set and available.
		return structure != null && structure.isAvailable();
	}

	@Override
	public @NotNull JSONObject toJSON()
	{
		final JSONObject json = super.toJSON();

		// A structure must be set before serialising. A null structure throws NullPointerException
		// here.
		StorableUtil.putJSONObject(json, StorageProjectKeys.STRUCTURES, structure.toJSON());

		return json;
	}

	@Override
	@NotNull
	public Structure getStructure()
	{
		return structure;
	}
}
