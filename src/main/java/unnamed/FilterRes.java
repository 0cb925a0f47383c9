package unnamed;

/**
 * filter methods for result tables
 */
public final class FilterRes {
	
	private FilterRes() {
	}
	
	/**
	 * marks every entry of {@code pPIDs} that matches {@code pContent} with {@code 1}, all others with {@code 0}.
	 * Returns {@code pPIDs} itself if {@code pContent} is empty
	 */
	@NotNull
	public static CharTable filter(@NotNull String pContent, @NotNull CharTable pPIDs) {
		// Returns the input table itself rather than a 0/1 table, so callers see the same
		// instance.
		if (pContent.isEmpty()) {
			return pPIDs;
		}
		// The search text is lowercased once. Title, URL and creator URL are lowercased before
		// comparing.
		String search = pContent.toLowerCase();
		// The output has one 0/1 flag per input index, in the same order as pPIDs.
		CharTable out = new CharTable(pPIDs.size(), 1);
		for (int i = 0; i < pPIDs.size(); i++) {
			boolean entryMatches = matches(search, pPIDs.get(i));
			out.set(i, entryMatches ? 1 : 0);
		}
		return out;
	}
	
	/**
	 * If this data sample matches the filter condition
	 */
	private static boolean matches(@NotNull String pSearch, int pProjectID) {
		// Checks stop at the first match, in this order: title, creator, tags, URL.
		return matchesTitle(pSearch, pProjectID) || matchesCreator(pSearch, pProjectID) ||
			       matchesTag(pSearch, pProjectID) || matchesURL(pSearch, pProjectID);
	}
	
	private static boolean matchesTitle(@NotNull String pSearch, int pProjectID) {
		return ProjectData.getProjectTitle(pProjectID).toLowerCase().contains(pSearch);
	}
	
	private static boolean matchesCreator(@NotNull String pSearch, int pProjectID) {
		int cid = ProjectData.getCreatorId(pProjectID);
		String url = ProjectData.getCreatorName(cid);
		return url.toLowerCase().contains(pSearch);
	}
	
	private static boolean matchesTag(@NotNull String pSearch, int pProjectID) {
		return ProjectData.getProjectTags(pProjectID).contains(pSearch);
	}
	
	private static boolean matchesURL(@NotNull String pSearch, int pProjectID) {
		return ProjectData.getProjectURL(pProjectID).toLowerCase().contains(pSearch);
	}
}
