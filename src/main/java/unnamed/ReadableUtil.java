/*
 * Static readers that fetch the value stored under an Identifiable's UID from a JSONObject and
 * cast it to the wanted type; every getter goes through getObject. A missing key gives null, so
 * getObject, getString, getJSON, getArray and getInteger return null, while getLong, getInt,
 * getBool and getStringArray throw NullPointerException. A value of another type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Date;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;

public final class ReadableUtil {

	private ReadableUtil() {
	}

	public static boolean contains(@NotNull JSONObject pJSON,
	                               @NotNull Identifiable<String> pUID) {
		return pJSON.containsKey(pUID.getUID());
	}

	public static String[] getStringArray(@NotNull JSONObject pJSON,
	                                      @NotNull Identifiable<String> pUID) {
		JSONArray l_Array = getArray(pJSON, pUID);
		String[] l_Strings = new String[l_Array.size()];
		int l_Counter = 0;
		for (Object l_O : l_Array) {
			// Each element must be a String, otherwise a ClassCastException is thrown.
			l_Strings[l_Counter] = (String)l_O;
			l_Counter++;
		}
		return l_Strings;
	}

	public static @NotNull JSONArray getArray(@NotNull JSONObject pJSON,
	                                          @NotNull Identifiable<String> pUID) {
		return (JSONArray)getObject(pJSON, pUID);
	}

	@SuppressWarnings("WeakerAccess")
	public static @NotNull Date getDate(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		// The stored long is read as milliseconds since the epoch, the form StorableUtil writes
		// dates in.
		return new Date(getLong(pJSON, pUID));
	}

	public static long getLong(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		return (long)getObject(pJSON, pUID);
	}

	public static @NotNull String getString(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		return (String)getObject(pJSON, pUID);
	}

	public static int getInt(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		Object l_Obj = getObject(pJSON, pUID);
		// Parsed JSON integers arrive as Long, while values put as int stay Integer, so both are
		// accepted; a Long beyond int range keeps only its low 32 bits.
		if (l_Obj instanceof Long) {
			return (int)(long)(Long)l_Obj;
		}
		return (int)l_Obj;
	}

	public static @NotNull Integer getInteger(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		Object l_Obj = getObject(pJSON, pUID);
		if (l_Obj instanceof Long) {
			return (int)(long)(Long)l_Obj;
		}
		return (Integer)l_Obj;
	}

	public static boolean getBool(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		return (boolean)getObject(pJSON, pUID);
	}

	public static @NotNull JSONObject getJSON(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		return (JSONObject)getObject(pJSON, pUID);
	}

	public static @NotNull Object getObject(@NotNull JSONObject pJSON, @NotNull Identifiable<String> pUID) {
		Object l_Object = pJSON.get(pUID.getUID());
		return l_Object;
	}
}
