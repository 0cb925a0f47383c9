/*
 * Holds a creator as a final name and URL pair, built either directly or from a JSON object.
 * toJSON writes the same two EStructureKeys entries that the JSON constructor reads.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

public class ScanCreator implements ScanCreatorEntry {
	
	@NotNull
	private final String name;
	@NotNull
	private final String url;
	
	public ScanCreator(@NotNull String pName, @NotNull String pURL) {
		name = pName;
		url = pURL;
	}
	
	public ScanCreator(@NotNull JSONObject pJSON) {
		name = ReadableUtil.getString(pJSON,EStructureKeys.NAME);
		url = ReadableUtil.getString(pJSON,EStructureKeys.URL);
	}
	
	@Override
	@NotNull
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		StorableUtil.put(json, EStructureKeys.NAME, name);
		StorableUtil.put(json, EStructureKeys.URL, url);
		return json;
	}
	
	@Override
	public String toString() {
		return "ScanCreator{" +
			       "mName='" + name + '\'' +
			       ", mURL='" + url + '\'' +
			       '}';
	}
	
	/**
	 * Equality and hashCode both use only name and URL, so two creators with the same pair match
	 * as set or map keys.
	 */
	@Override
	public boolean equals(Object pO) {
		if (this == pO) {
			return true;
		}
		if (pO == null || getClass() != pO.getClass()) {
			return false;
		}
		ScanCreator creator = (ScanCreator) pO;
		return name.equals(creator.name) &&
			       url.equals(creator.url);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(name, url);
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
}
