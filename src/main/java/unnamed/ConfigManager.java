/*
 * Loads the bundled JSON resource /assets/ism/lang/config.json when initialize is called. It sets
 * every Feature's supported flag from that JSON, marks each feature usable, then reads three
 * strings keyed by the EConfigManagerKey UIDs. The getters only return what initialize stored, so
 * they yield null if they are called before it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ConfigManager implements DataSet {

    private String minecraftVersion;
    private String ismVersion;
    private String modID;

    @Override
    public void initialize() {
        // Try-with-resources closes the reader and then the stream, even when parsing fails.
        try (final InputStream resourceAsStream = ConfigManager.class.getResourceAsStream("/assets/ism/lang/config.json");
                final InputStreamReader reader = new InputStreamReader(resourceAsStream)) {
            final JSONObject ct = (JSONObject) new JSONParser().parse(reader);
            // Each Feature constant is itself the key passed to ReadableUtil.getBool, so every
            // enum value needs an entry in the JSON.
            for (Feature supported : Feature.values()) {
                supported.setSupported(ReadableUtil.getBool(ct, supported));
                supported.setUsable(true);
            }
            // An IOException or ParseException is printed and initialize still returns normally,
            // so any value not yet read keeps its previous content.
            minecraftVersion = ReadableUtil.getString(ct, EConfigManagerKey.MINECRAFT_VERSION);
            ismVersion = ReadableUtil.getString(ct, EConfigManagerKey.ISM_VERSION);
            modID = ReadableUtil.getString(ct, EConfigManagerKey.MOD_ID);
        } catch (IOException | ParseException pE) {
            pE.printStackTrace();
        }

    }

    @Override
    public @NotNull String getMinecraftVersion() {
        return minecraftVersion;
    }

    @Override
    public @NotNull String getISMVersion() {
        return ismVersion;
    }

    @Override
    public @NotNull String getModID() {
        return modID;
    }
}
