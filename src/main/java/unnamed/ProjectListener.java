/*
 * Callbacks a view uses to reach its host: test or set the current view and position, mark a
 * position green or red, show a note, and display or tear down frames and the left menu.
 */
package unnamed;

public interface ProjectListener {

	boolean isCurrent(@NotNull ViewType pViewName);

	void setPos(@NotNull ViewType pViewName, @NotNull IPos pPos, int pInternal);

	void setPosGreen(@NotNull IPos pPos);

	void setPosRed(@NotNull IPos pPos);

	void makeNote(@NotNull String pMessage, @NotNull String pLabel);

	void deinitializeObjects(@NotNull ViewType pViewName);

	void displayFrame(@NotNull ViewType pViewName);

	void displayLeftMenu(@NotNull ViewType pViewName, int pIncrement);

	void displayLeftMenu(@NotNull ViewType pViewName);
}
