package unnamed;

import de.dravonor.mlog.MLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a settings file and applies its general values, then its "entities" list.
 */
public interface ConfigLoader extends FileSource {
	default void loadConfig() {
		try {
			JsonMap settings = (JsonMap) new SettingsReader().parse(new BufferedReader(new FileReader(getFile())));
			
			{
				// Receives the whole map, including "entities", before applyEntities runs.
				applyConfig(settings);
			}
			
			{
				applyEntities((JsonList) settings.get("entities"));
			}
			
		} catch (IOException | SettingsParseException pE) {
			// Overridable, so implementers can change how load errors are reported.
			logError(pE);
		}
	}
	
	default void logError(Exception pE) {
		MLog.log(pE);
	}
	
	void applyConfig(@NotNull JsonMap pConfig);
	
	void applyEntities(@NotNull JsonList pEntities);
}
