package unnamed;

public interface StructureView extends IInitializable {

	void refresh();

	@NotNull
	BaseFrame getPanel();

	@NotNull
	LeftMenu getController();

	boolean isVisible();
}
