/*
 * Loads configuration from the file named by getFile. It parses the file as JSON, passes the whole
 * object to applyConfig, then passes its "entities" array to applyEntities.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.JSONArray;
import org.json.simple.parser.ParseException;

public interface ConfigLoader extends FileSource {
	default void loadConfig() {
		try (BufferedReader reader = new BufferedReader(new FileReader(getFile()))) {
			// A root value that is not a JSON object throws ClassCastException here, and the catch
			// below does not handle it.
			JSONObject settings = (JSONObject) new JSONParser().parse(reader);
			
			{
				applyConfig(settings);
			}
			
			{
				applyEntities((JSONArray) settings.get("entities"));
			}
			
		} catch (IOException | ParseException pE) {
			logError(pE);
		}
	}
	
	default void logError(Exception pE) {
		MLog.log(pE);
	}
	
	void applyConfig(@NotNull JSONObject pConfig);
	
	void applyEntities(@NotNull JSONArray pEntities);
}
