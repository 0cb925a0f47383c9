/*
 * Static writers that store a value in a JSONObject under an Identifiable's UID, replacing any
 * earlier value for that key; they are the counterpart of ReadableUtil. Boxed and primitive
 * overloads store the same boxed object, so an int is stored as Integer and getInt reads it back
 * either as Integer or, after parsing, as Long.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

public final class StorableUtil {

	private StorableUtil() {
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Collection<? extends ConfigSource> pStorables) {
		JSONArray l_Array = new JSONArray();
		for (ConfigSource l_C : pStorables) {
			// Each element is stored as the result of its toJSON, so the array holds those
			// results, not the sources themselves.
			l_Array.add(l_C.toJSON());
		}
		pJSON.put(pUID.getUID(), l_Array);
	}

	@SuppressWarnings("unchecked")
	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull String[] pText) {
		JSONArray l_Array = new JSONArray();
		// The items are copied in array order into a new JSONArray.
		l_Array.addAll(Arrays.asList(pText));
		pJSON.put(pUID.getUID(), l_Array);
	}

	@SuppressWarnings("WeakerAccess")
	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Date pDate) {
		// Stored as milliseconds since the epoch, the form ReadableUtil.getDate expects.
		pJSON.put(pUID.getUID(), pDate.getTime());
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull String pText) {
		pJSON.put(pUID.getUID(), pText);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Long pLong) {
		pJSON.put(pUID.getUID(), pLong);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, long pLong) {
		// The primitive is autoboxed to Long, the same type that a parsed integer has.
		pJSON.put(pUID.getUID(), pLong);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Integer pInteger) {
		pJSON.put(pUID.getUID(), pInteger);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, int pInteger) {
		pJSON.put(pUID.getUID(), pInteger);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Float pFloat) {
		pJSON.put(pUID.getUID(), pFloat);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, float pFloat) {
		pJSON.put(pUID.getUID(), pFloat);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull Double pDouble) {
		pJSON.put(pUID.getUID(), pDouble);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, double pDouble) {
		pJSON.put(pUID.getUID(), pDouble);
	}

	public static void put(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID, @NotNull JSONObject pJSONObject) {
		pJSON.put(pUID.getUID(), pJSONObject);
	}
}
