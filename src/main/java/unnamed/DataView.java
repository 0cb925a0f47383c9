/*
 * Extends Viewable with a non-null ViewType from getData and an int from getSize2.
 */
package unnamed;

public interface DataView extends Viewable
{
	@NotNull
	ViewType getData();


	int getSize2();
}
