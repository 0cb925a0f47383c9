/*
 * Operations on an indexed list of creators: add, edit or remove by position, name lookups for
 * display, and Runnable listeners that hear about changes.
 */
package unnamed;

public interface ScanCreators extends IInitializable {
	
	void addCreator(@NotNull ScanCreatorEntry pCreator);
	
	void editCreator(int pId, @NotNull String pName, @NotNull String pURL);
	
	void removeCreator(int pIndex);
	
	@NotNull
	String[] getComboNames();
	
	@NotNull
	String[] getNames();
	
	void clearListeners();
	
	@NotNull
	ScanCreatorEntry getCreator(int pIndex);
	
	int size();
	
	boolean contains(@NotNull String pCreatorName);
	
	void addListener(@NotNull Runnable pAction);
	
	void removeListener(@NotNull Runnable pAction);
	
}
