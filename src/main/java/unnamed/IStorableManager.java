/*
 * Persists a manager and its entities as one JSON document: close serializes through toJSON and
 * writes that text to the file from getFile.
 */
package unnamed;

import java.util.Collection;
import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

@SuppressWarnings("NullableProblems") public interface IStorableManager<V extends ConfigSource> extends FileSource, ConfigSource
{
	default void close()
	{
		FileUtil.writePlain(this.getFile(), this.toJSON().toJSONString());
	}

	@Override @NotNull default JSONObject toJSON()
	{
		final JSONObject json = new JSONObject();
		// Base fields go in first, so an "entities" key written by writeBase is replaced below.
		this.writeBase(json);
		final Collection<V> entities = this.getEntities();
		final JSONArray entitiesArray = new JSONArray();
		for (final ConfigSource s : entities)
		{
			entitiesArray.add(s.toJSON());
		}
		// An empty entity collection still writes the key, holding an empty array.
		json.put("entities", entitiesArray);
		return json;
	}

	void writeBase(@NotNull JSONObject pTag);

	@NotNull Collection<V> getEntities();
}
