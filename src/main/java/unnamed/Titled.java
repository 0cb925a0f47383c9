/*
 * Components with settable text and title, an optional check sign, and an active state.
 */
package unnamed;

public interface Titled {
	void refresh();

	@NotNull
	Titled setText(String text);

	@NotNull
	Titled setTitle(String title);

	@Nullable
	CheckSign getCheckSign();

	boolean isActive();
}
