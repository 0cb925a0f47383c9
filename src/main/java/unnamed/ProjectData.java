/*
 * Static lookups over project and creator tables indexed by id. Titles, URLs, tags, dates, counts
 * and images come from parallel string tables and from the int arrays in DataProjects.columns.
 * Many string fields hold several items joined by one separator character, with the fields inside
 * each item joined by a second one, and they are split on demand. Ids can be resolved back from a
 * project URL or a creator slug by linear search. Loading the class first initializes
 * StartupTasks.projects and then the default avatar.
 */
package unnamed;

import javax.swing.ImageIcon;
import org.jetbrains.annotations.Contract;

public final class ProjectData {

	@NotNull
	public static final ImageIcon DEFAULT_AVATAR;
	@NotNull
	private static final String[] STRIP_CHARS = { "/", "[", "]" };

	static {
		// Runs once, on first use of the class, before any lookup below.
		StartupTasks.projects.initialize();
		DEFAULT_AVATAR = ImgUtil.getAppIcon("default_avatar");
	}

	private ProjectData() {
	}

	@NotNull
	public static Project getProject(final int n) {
		// DataProjects.columns[6] equal to 1 marks a local project, which gets a DataCollection; any
		// other value gets a DataProject.
		return isLocal(n) ? getLocalProject(n) : new DataProject(n);
	}

	@NotNull
	public static IndexedProject getLocalProject(final int pID) {
		// Local projects are wrapped as DataCollection, which the return type exposes as
		// IndexedProject.
		return new DataCollection(pID);
	}

	@NotNull
	public static Creator getCreator(final int pID) {
		return new DataCreator(pID);
	}

	@NotNull
	public static int[] getProjectIds(final int pID) {
		// Each item must be a decimal number, otherwise parseInt throws NumberFormatException.
		final String[] lSplit = DataCreators.valueTable.get(pID).split("\uFFFC");
		final int[] lOut = new int[lSplit.length];
		for (int i = 0; i < lSplit.length; i++) {
			lOut[i] = Integer.parseInt(lSplit[i]);
		}
		return lOut;
	}

	public static String getCreatorName(final int pID) {
		// Only the first item of the hint entry is the name.
		return DataCreators.hintTable.get(pID).split("\uFFFC")[0];
	}

	@NotNull
	public static String getCreatorSlug(final int pID) {
		return toSlug(getCreatorName(pID));
	}

	@NotNull
	private static String toSlug(@NotNull final String pName) {
		// Example: "My [Cool] Map" becomes "my_[cool]_map" and then "my_cool_map". "A / B" becomes
		// "a_/_b", then "a__b", and the last step makes it "a_b".
		String lName = pName.toLowerCase().replace(" ", "_");
		for (final String s : ProjectData.STRIP_CHARS) {
			lName = lName.replace(s, "");
		}
		lName = lName.replace("__", "_");
		return lName;
	}

	public static int getProjectDownloads(final int pID) {
		return DataCreators.markTable.get(pID);
	}

	public static int getProjectRating(final int pID) {
		return DataCreators.flagTable.get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String[] getProjectImgUrls(final int pID) {
		// Takes the first item of the entry and splits that item into its fields, so each field is
		// one image URL.
		return DataProjects.nameStrings.get(pID).split("\uFFFC")[0].split("\uFFFB");
	}

	@Contract(pure = true)
	@NotNull
	public static String[] getProjectContents(final int pID) {
		// Returns every item; the first one holds the image URLs.
		return DataProjects.nameStrings.get(pID).split("\uFFFC");
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectTitle(final int pID) {
		return DataProjects.contentStrings.get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectURL(final int pID) {
		return DataProjects.extraStrings.get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String getStructureURL(final int pID) {
		return DataProjects.tagStrings.get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectTags(final int pID) {
		return DataProjects.creatorStrings.get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String[] getProjectTagList(final int pID) {
		// Same string as getProjectTags, split into its items.
		return DataProjects.creatorStrings.get(pID).split("\uFFFC");
	}

	@Contract(pure = true)
	@NotNull
	public static String[] getProjectStructures(final int pID) {
		// Structure items, whose first fields getBlockCount sums.
		return DataProjects.dateStrings.get(pID).split("\uFFFC");
	}

	@Contract(pure = true)
	public static int getProjectFlag(final int pID) {
		// Reads the same column that isLocal tests.
		return DataProjects.columns[6].get(pID);
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectPostedFormatted(final int pID) {
		// The first six characters of the date string hold the posted date. A string shorter than
		// six characters throws StringIndexOutOfBoundsException.
		return ImageLoader.resolve(DataProjects.urlStrings.get(pID).substring(0, 6));
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectUpdatedFormatted(final int pID) {
		final String lURL = DataProjects.urlStrings.get(pID);
		// Characters after the sixth hold the updated date; if there are none, the posted part is
		// used instead.
		if (lURL.length() > 6) {
			return ImageLoader.resolve(lURL.substring(6));
		} else {
			return ImageLoader.resolve(lURL.substring(0, 6));
		}
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectPostedRaw(final int pID) {
		return DataProjects.urlStrings.get(pID).substring(0, 6);
	}

	@Contract(pure = true)
	@NotNull
	public static String getProjectUpdatedRaw(final int pID) {
		final String lURL = DataProjects.urlStrings.get(pID);
		// Same split as getProjectUpdatedFormatted, but the six-character part is returned without
		// being resolved.
		if (lURL.length() > 6) {
			return lURL.substring(6);
		} else {
			return lURL.substring(0, 6);
		}
	}

	@Contract(pure = true)
	public static int getDownloads(final int pID) {
		// Columns 0 to 5 hold per-project counts and the creator id; each getter reads one column
		// at the project's index.
		return DataProjects.columns[0].get(pID);
	}

	@Contract(pure = true)
	public static int getTotalDownloads(final int pID) {
		return DataProjects.columns[1].get(pID);
	}

	@Contract(pure = true)
	public static int getTotalViews(final int pID) {
		return DataProjects.columns[2].get(pID);
	}

	@Contract(pure = true)
	public static int getTotalFavorites(final int pID) {
		return DataProjects.columns[3].get(pID);
	}

	@Contract(pure = true)
	public static int getTotalDiamonds(final int pID) {
		return DataProjects.columns[4].get(pID);
	}

	@Contract(pure = true)
	public static int getCreatorId(final int pID) {
		return DataProjects.columns[5].get(pID);
	}

	@Contract(pure = true)
	public static int getProjectStat(final int pStat, final int pPID) {
		// pStat indexes DataProjects.columns directly; index 6 holds the local flag rather than a count.
		return DataProjects.columns[pStat].get(pPID);
	}

	@Contract(pure = true)
	public static boolean isLocal(final int pID) {
		return DataProjects.columns[6].get(pID) == 1;
	}

	public static int toProjectId(final String pURL, final int pPID) throws StorageException {
		// Fast path: the stored id still points at this URL. Otherwise the URL is searched across
		// all projects and the index found is returned.
		final String lURL = ProjectData.getProjectURL(pPID);
		if (lURL.equals(pURL)) {
			return pPID;
		}
		try {
			return findProjectId(pURL);
		} catch (final StorageException e) {
			// The rethrown message names the given id and the URL currently stored at that id, not
			// the URL that was searched for.
			throw new StorageException(StorageError.MISSING_PROJECT, "missing project for pid: " + pPID + " and url: " + lURL);
		}
	}

	public static int toCreatorId(final String pName, final int pPID) throws StorageException {
		// Same scheme as toProjectId, but compares the creator's slug with pName.
		final String lURL = ProjectData.getCreatorSlug(pPID);
		if (lURL.equals(pName)) {
			return pPID;
		}
		try {
			return findCreatorId(pName);
		} catch (final StorageException e) {
			throw new StorageException(StorageError.MISSING_CREATOR, "missing project for pid: " + pPID + " and url: " + lURL);
		}
	}

	public static int findProjectId(final String pURL) throws StorageException {
		// A linear scan, so cost grows with the project count; if URLs repeat, the first matching
		// index wins.
		for (int i = 0; i < getProjectCount(); i++) {
			if (ProjectData.getProjectURL(i).equals(pURL)) {
				return i;
			}
		}
		throw new StorageException(StorageError.MISSING_PROJECT, "missing project for url: " + pURL);
	}

	public static int findCreatorId(final String pURL) throws StorageException {
		for (int i = 0; i < DataCreators.getLangCount(); i++) {
			// Slugs each full hint entry before comparing.
			if (toSlug(DataCreators.hintTable.get(i)).equals(pURL)) {
				return i;
			}
		}
		throw new StorageException(StorageError.MISSING_CREATOR, "missing creator for url: " + pURL);
	}

	/**
	 * berechnet die Blöcke in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Blöcke
	 */
	public static int sumBlocks(@NotNull final int... pPIDs) {
		// An empty list throws instead of returning 0.
		if (pPIDs.length == 0) {
			throw new IllegalArgumentException("too few arguments");
		}
		int lBlocks = 0;
		for (final int i : pPIDs) {
			lBlocks += getBlockCount(i);
		}
		return lBlocks;
	}

	/**
	 * berechnet die Blöcke in einem Project
	 *
	 * @param pPID ^= die PID
	 * @return ^= alle Blöcke
	 */
	public static int getBlockCount(final int pPID) {
		int lCount = 0;
		// Each structure item starts with its block count as its first field; for example, items
		// with counts 3 and 5 give 8.
		for (final String s : DataProjects.dateStrings.get(pPID).split("\uFFFC")) {
			lCount += Integer.parseInt(s.split("\uFFFB")[0]);
		}
		return lCount;
	}

	/**
	 * berechnet die Downloads in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Downloads
	 */
	public static int sumDownloads(@NotNull final int... pPIDs) {
		// Each sum helper passes a fixed column index to sumStat.
		return sumStat(0, pPIDs);
	}

	/**
	 * berechnet die Aufrufe in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Aufrufe
	 */
	public static int sumViews(@NotNull final int... pPIDs) {
		return sumStat(1, pPIDs);
	}

	/**
	 * berechnet die Favoriten in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Favoriten
	 */
	public static int sumFavorites(@NotNull final int... pPIDs) {
		return sumStat(2, pPIDs);
	}

	/**
	 * berechnet die Diamanten in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Diamanten
	 */
	public static int sumDiamonds(@NotNull final int... pPIDs) {
		return sumStat(3, pPIDs);
	}

	/**
	 * berechnet die Kommentare in einer Reihe von Projecten
	 *
	 * @param pPIDs ^= eine Reihe von PIDs
	 * @return ^= alle Kommentare
	 */
	public static int sumComments(@NotNull final int... pPIDs) {
		return sumStat(4, pPIDs);
	}

	public static int sumStat(final int pStat, @NotNull final int[] pPIDs) {
		// pStat indexes DataProjects.columns directly, and an empty array throws rather than returning
		// 0.
		if (pPIDs.length == 0) {
			throw new IllegalArgumentException("too few arguments");
		}
		int lTotal = 0;
		for (final int i : pPIDs) {
			// The total is an int and wraps on overflow.
			lTotal += DataProjects.columns[pStat].get(i);
		}
		return lTotal;
	}

	public static int getCreatorCount() {
		return DataCreators.getLangCount();
	}

	public static int getProjectCount() {
		// The project count bounds the id range that findProjectId scans.
		return DataProjects.getEntryCount();
	}

	public static int getFavoriteCount() {
		return Resources.getCount();
	}
}
