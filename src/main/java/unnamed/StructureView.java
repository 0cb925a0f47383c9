/*
 * Refreshable view exposing its left menu, an optional main frame and whether editing is active.
 */
package unnamed;

public interface StructureView extends IInitializable {

	void refresh();

	@Nullable
	BaseFrame getMainFrame();

	@NotNull
	LeftMenu getLeftMenu();

	boolean isEditing();
}
