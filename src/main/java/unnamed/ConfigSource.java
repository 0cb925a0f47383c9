/*
 * Contract for types that can render their state as a JSON object.
 */
package unnamed;

import org.json.simple.JSONObject;

public interface ConfigSource {
	@NotNull
	JSONObject toJSON();
}
