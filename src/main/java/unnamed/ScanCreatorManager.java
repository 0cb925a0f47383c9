/*
 * Keeps the creator list tied to creators.json in the app folder and runs registered Runnables
 * after each change. initialize must be called first: it sets the file, loads it when it exists or
 * else starts an empty list, and creates the listener list. applyConfig rejects any stored version
 * other than VERSION, applyEntities rebuilds the list from JSON objects, and writeBase stamps the
 * version. Each add, edit or remove changes the list, runs every listener in order, then calls
 * close.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.VisibleForTesting;

public class ScanCreatorManager implements ScanCreators, ConfigLoader, IStorableManager<ScanCreatorEntry> {
	
	@NotNull
	protected static final String FILE_NAME = "creators.json";
	private static final String VERSION = "1";
	protected List<ScanCreatorEntry> creators;
	protected List<Runnable> listeners;
	protected File file;
	
	@Override
	public void initialize() {
		file = new File(MStyleUtil.getAppFolder(), FILE_NAME);
		if (file.exists()) {
			loadConfig();
		} else {
			// No file yet, so start with an empty list sized for a couple of entries.
			creators = new ArrayList<>(2);
		}
		// The listener list is only created here, so calling addListener before initialize fails
		// on a null list.
		listeners = new LinkedList<>();
	}
	
	@Override
	public void applyEntities(@NotNull JSONArray pJSONArray) {
		// Replaces any previous list; each array element must be a JSONObject or the cast throws
		// ClassCastException.
		creators = new ArrayList<>(pJSONArray.size() + 2);
		for (Object object : pJSONArray) {
			ScanCreator scs = new ScanCreator(((JSONObject) object));
			creators.add(scs);
		}
	}
	
	@Override
	public void writeBase(@NotNull JSONObject pJSON) {
		StorableUtil.put(pJSON, EManagerKeys.VERSION, VERSION);
	}
	
	@Override
	public void applyConfig(@NotNull JSONObject pJSON) {
		String version = ReadableUtil.getString(pJSON,EManagerKeys.VERSION);
		// Any stored version other than "1" stops the load with IllegalArgumentException.
		if (!version.equals(VERSION)) {
			throw new IllegalArgumentException("version \"" + version + "\" not support");
		}
	}
	
	@Override
	public void addCreator(@NotNull ScanCreatorEntry pCreator) {
		creators.add(pCreator);
		for (Runnable action : listeners) {
			action.run();
		}
		// Listeners run before close, so they see the change first.
		close();
	}
	
	@Override
	public void editCreator(int pId, @NotNull String pName, @NotNull String pURL) {
		// pId is a list index.
		creators.set(pId, new ScanCreator(pName, pURL));
		for (Runnable action : listeners) {
			action.run();
		}
		close();
	}
	
	@Override
	public void removeCreator(int pIndex) {
		// An index out of range throws from the list before any listener runs.
		creators.remove(pIndex);
		for (Runnable action : listeners) {
			action.run();
		}
		close();
	}
	
	@Override
	@NotNull
	public String[] getComboNames() {
		// Slot 0 holds a localized prompt, so creator i sits at index i + 1; for example, two
		// creators give an array of length 3.
		String[] out = new String[creators.size() + 1];
		out[0] = LangManager.get("choCre");
		int counterOut = 1;
		for (ScanCreatorEntry scs : creators) {
			out[counterOut] = scs.getName();
			counterOut++;
		}
		return out;
	}
	
	@Override
	@NotNull
	public String[] getNames() {
		String[] out = new String[creators.size()];
		int counterOut = 0;
		for (ScanCreatorEntry scs : creators) {
			out[counterOut] = scs.getName();
			counterOut++;
		}
		return out;
	}
	
	@Override
	public void addListener(@NotNull Runnable pAction) {
		listeners.add(pAction);
	}
	
	@Override
	public void removeListener(@NotNull Runnable pAction) {
		listeners.remove(pAction);
	}
	
	@Override
	public void clearListeners() {
		listeners = new LinkedList<>();
	}
	
	@Override
	@NotNull
	public ScanCreatorEntry getCreator(int pIndex) {
		return creators.get(pIndex);
	}
	
	@Override
	public int size() {
		return creators.size();
	}
	
	@Override
	public boolean contains(@NotNull String pCreatorName) {
		for (ScanCreatorEntry creator : creators) {
			// Matches the exact, case-sensitive name only; URLs are ignored.
			if (creator.getName().equals(pCreatorName)) {
				return true;
			}
		}
		return false;
	}
	
	@VisibleForTesting
	public List<ScanCreatorEntry> getCreators() {
		// Returns the live list, so changes made through it run no listeners.
		return creators;
	}
	
	@NotNull
	@Override
	public Collection<ScanCreatorEntry> getEntities() {
		return creators;
	}
	
	@Override
	@NotNull
	public File getFile() {
		return file;
	}
}
