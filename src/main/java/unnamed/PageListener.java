package unnamed;

public interface PageListener {
	
	/**
	 * applies the filter to this element
	 *
	 * @param pFilter filter content
	 */
	void onFilter(@NotNull String pFilter);
	
	/**
	 * called by the loader thread when the page is loaded
	 */
	void onRefresh();
	
	/**
	 * Called when switching to list mode. onHide is called when switching away from it.
	 */
	void onShow();
	
	void onHide();
	
}
