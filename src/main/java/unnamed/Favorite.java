/*
 * Immutable favorite record that pairs a project URL with a project id. It is built directly or
 * read back from JSON, and toJSON writes it out again under the FavoriteKeys names.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

@NotNull
public class Favorite implements FavoriteEntry {

	@NotNull
	private final String url;
	private final int pid;

	public Favorite(@NotNull final String pURL, final int pPID) {
		this.url = pURL;
		this.pid = pPID;
	}

	/**
	 * Reads the URL first because the stored id is checked against it. toProjectId keeps the id
	 * while the URL still matches it, otherwise searches all projects for the URL, and throws
	 * StorageException if none has it.
	 */
	public Favorite(@NotNull final JSONObject pJSON) throws StorageException {
		this.url = ReadableUtil.getString(pJSON, FavoriteKeys.PROJECT_URL);
		this.pid = ProjectData.toProjectId(this.url, ReadableUtil.getInt(pJSON, FavoriteKeys.PID));
	}

	@Override
	public String toString() {
		return "Favorite{" +
				"mURL='" + this.url + '\'' +
				", mPID=" + this.pid +
				'}';
	}

	@Override
	public boolean equals(final Object pO) {
		if (this == pO) return true;
		if (pO == null || this.getClass() != pO.getClass()) return false;
		final Favorite fav = (Favorite) pO;
		return (this.pid == fav.pid) && this.url.equals(fav.url);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.url, this.pid);
	}

	@Override
	@NotNull
	public String getUrl() {
		return this.url;
	}

	@Override
	public int getPid() {
		return this.pid;
	}

	@Override
	@NotNull
	public JSONObject toJSON() {
		final JSONObject lO = new JSONObject();
		StorableUtil.put(lO, FavoriteKeys.PID, this.pid);
		StorableUtil.put(lO, FavoriteKeys.PROJECT_URL, this.url);
		return lO;
	}
}
