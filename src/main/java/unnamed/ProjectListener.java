package unnamed;

public interface ProjectListener {

	boolean accepts(@NotNull ViewType pViewName);

	void onDrop(@NotNull ViewType pViewName, @NotNull IPos pPos, int pInternal);

	void onSelect(@NotNull IPos pPos);

	void onDeselect(@NotNull IPos pPos);

	void onNotice(@NotNull String pMessage, @NotNull String pLabel);

	void onOpen(@NotNull ViewType pViewName);

	void onClose(@NotNull ViewType pViewName);

	void onScroll(@NotNull ViewType pViewName, int pIncrement);

	void onRemove(@NotNull ViewType pViewName);
}
