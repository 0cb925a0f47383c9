package unnamed;

/**
 * Contract for titled elements. The text and title setters return the instance for chaining.
 */
public interface Titled {
	void refresh();

	@CI
	Titled setText(String text);

	@CI
	Titled setTitle(String title);

	@CJ
	CheckSign getSettings();

	boolean isActive();
}
