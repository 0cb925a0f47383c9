package unnamed;

public interface StructureView extends IInitializable {

	void refresh();

	@NotNull
	BaseFrame getMainFrame();

	@NotNull
	LeftMenu getLeftMenu();

	boolean isEditing();
}
