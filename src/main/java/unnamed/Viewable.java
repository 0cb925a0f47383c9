/*
 * Base view contract, which MISMView implements by creating its controller in initialize2.
 */
package unnamed;

public interface Viewable
{
	void initialize2();

	void refresh();

	MViewEvent getController();

	@NotNull
	String getURI();
}
